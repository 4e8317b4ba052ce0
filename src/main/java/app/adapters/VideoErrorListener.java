/*
 * Reports every player error as handled by returning true, so no completion callback follows.
 */
package app.adapters;

import android.media.MediaPlayer;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        return true;
    }
}
