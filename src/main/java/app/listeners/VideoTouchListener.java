/*
 * Touch listener that toggles playback of a VideoView on each finger press: a playing video is
 * paused and the play icon shown, and a stopped one is started and the icon hidden.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import films.serfil.appx.InviteActivity;

public final class VideoTouchListener implements View.OnTouchListener {

    public final VideoView video;
    public final ImageView playIcon;

    public VideoTouchListener(VideoView video, ImageView playIcon) {
        this.video = video;
        this.playIcon = playIcon;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        VideoView video = this.video;
        ImageView playIcon = this.playIcon;
        // Reads the static field so InviteActivity is initialized; the value is unused.
        int toastVisible = InviteActivity.toastVisible;
        // Only ACTION_DOWN is handled and consumed; moves and releases return false, so other
        // handlers still see them.
        if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        if (video.isPlaying()) {
            video.pause();
            playIcon.setVisibility(View.VISIBLE);
            return true;
        }
        video.start();
        playIcon.setVisibility(View.GONE);
        return true;
    }
}
