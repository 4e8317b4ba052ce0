/*
 * Applies one of three view changes on DetailsActivity when an animation ends, chosen by the
 * action code given at construction. Action 0 hides the description and reveals the play layout
 * with a slide-down animation. Action 1 hides the playback layout. Any other value hides the
 * controller and shows the lock button.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.AnimationUtils;

import films.serfil.appx.DetailsActivity;
import films.serfil.appx.R;

public final class DetailsAnimatorListener extends AnimatorListenerAdapter {
    public final int action;
    public final DetailsActivity activity;
    public DetailsAnimatorListener(DetailsActivity activity, int action) {
        super();
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        DetailsActivity activity = this.activity;
        switch (this.action) {
            case 0:
                super.onAnimationEnd(animator);
                activity.descriptionLayout.setVisibility(View.GONE);
                // Checking visibility first keeps the slide-down animation from replaying when
                // playLayout is already shown.
                if (DetailsActivity.playLayout.getVisibility() != View.VISIBLE) {
                    DetailsActivity.playLayout.setVisibility(View.VISIBLE);
                    DetailsActivity.playLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slidedownfromtop));
                    return;
                }
                return;
            case 1:
                activity.playbackLayout.setVisibility(View.GONE);
                return;
            default:
                activity.controllerLayout.setVisibility(View.GONE);
                activity.lockButton.setVisibility(View.VISIBLE);
                return;
        }
    }
}
