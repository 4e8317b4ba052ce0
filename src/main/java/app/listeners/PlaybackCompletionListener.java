/*
 * When the preview video finishes, hands the screen back to the main player. The shared player is
 * attached to the shared player view with its controls showing, and the preview views are hidden.
 * Playback resumes unless the activity is finishing. The preview is then rewound, stopped and left
 * with no completion listener, so this one cannot fire again.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.view.View;

import films.serfil.appx.DetailsActivity;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final DetailsActivity activity;

    public PlaybackCompletionListener(final DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        DetailsActivity.playerView.showController();
        DetailsActivity.playerView.setPlayer(DetailsActivity.player);

        final DetailsActivity activity = this.activity;
        activity.previewVideo.setVisibility(View.GONE);
        activity.previewLayout.setVisibility(View.GONE);

        if (!activity.isFinishing()) {
            DetailsActivity.player.setPlayWhenReady(true);
        }

        activity.previewVideo.seekTo(0);
        activity.previewVideo.stopPlayback();
        activity.previewVideo.setOnCompletionListener(null);
        activity.previewVideo.clearAnimation();
    }
}
