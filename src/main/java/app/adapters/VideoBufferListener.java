/*
 * MediaPlayer info listener tied to one video row's holder. A buffering-start event shows that
 * row's progress bar, and a buffering-end event hides it again.
 */
package app.adapters;

import android.media.MediaPlayer;
import android.view.View;

/**
 * Shows the progress bar while the video buffers and hides it again when buffering ends.
 */
public final class VideoBufferListener implements MediaPlayer.OnInfoListener {

    public final VideoViewHolder holder;

    public VideoBufferListener(final VideoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onInfo(final MediaPlayer mediaPlayer, final int what, final int extra) {
        final VideoViewHolder holder = this.holder;
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            holder.progressBar.setVisibility(View.VISIBLE);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            holder.progressBar.setVisibility(View.GONE);
        }
        // Returns true for every info code, including the ones it ignores, so the player treats
        // each as handled.
        return true;
    }
}
