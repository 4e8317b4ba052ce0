/*
 * Called when the player's controller is shown or hidden. It shows or hides the static header back
 * button to match. When the controller appears, it also adjusts the fullscreen layout and the
 * server button using the activity's two fullscreen flags and its video type.
 */
package app.listeners;

import android.view.View;

import com.google.android.exoplayer2.ui.PlayerControlView;

import films.serfil.appx.DetailsActivity;

/**
 * Keeps the back, fullscreen and server buttons in step with the visibility value passed to onVisibilityChange.
 */
public final class PlayerVisibilityListener implements PlayerControlView.VisibilityListener {
    public final DetailsActivity detailsActivity;

    public PlayerVisibilityListener(DetailsActivity activity) {
        this.detailsActivity = activity;
    }

    @Override
    public final void onVisibilityChange(int visibility) {
        boolean granted = DetailsActivity.accessGranted;
        // Any value other than VISIBLE, whether GONE or INVISIBLE, only hides the back button and
        // leaves the other views as they are.
        if (visibility != View.VISIBLE) {
            DetailsActivity.headerBackButton.setVisibility(View.GONE);
        } else {
            DetailsActivity.headerBackButton.setVisibility(View.VISIBLE);
            // isFullScreen and isFullscreenPlayer are checked separately, so both blocks can run
            // on one call.
            if (detailsActivity.isFullScreen) {
                detailsActivity.fullscreenLayout.setVisibility(View.GONE);
            }
            if (detailsActivity.isFullscreenPlayer) {
                if (!detailsActivity.videoType.equals("trailer")) {
                    detailsActivity.serverButtonLayout.setVisibility(View.VISIBLE);
                } else {
                    detailsActivity.fullscreenLayout.setVisibility(View.GONE);
                    detailsActivity.serverButtonLayout.setVisibility(View.GONE);
                }
            }
        }
    }

}
