/*
 * Starts playback once the video is prepared, hides the progress bar, and scales the VideoView up
 * to fill its area.
 */
package app.adapters;

import android.media.MediaPlayer;
import android.view.View;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoViewHolder holder;

    public VideoPreparedListener(VideoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        VideoViewHolder holder = VideoPreparedListener.this.holder;
        holder.progressBar.setVisibility(View.GONE);
        mediaPlayer.start();

        float videoProportion = (float) mediaPlayer.getVideoWidth() / (float) mediaPlayer.getVideoHeight();

        float screenProportion = (float) holder.videoView.getWidth()/ (float) holder.videoView.getHeight();
        // A 1920x1080 clip (1.78) in a 1080x1920 view (0.56) gives 3.16, which stretches X. A 4:3
        // clip in a 16:9 view gives 0.75, so Y is scaled by 1.33.
        float scaleValue = videoProportion / screenProportion;

        if(scaleValue >= 1){
            holder.videoView.setScaleX(scaleValue);
        }else{
            holder.videoView.setScaleY(1/scaleValue);
        }
    }
}
