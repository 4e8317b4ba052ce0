/*
 * Handles double taps on the details player: a tap on the left half of DetailsActivity.playerView
 * seeks the static player 15 seconds back, and one on the right half seeks 15 seconds forward.
 */
package app.listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;

import films.serfil.appx.DetailsActivity;

public final class DoubleTapSeekListener extends GestureDetector.SimpleOnGestureListener {
    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        float viewWidth = (float) DetailsActivity.playerView.getWidth();
        float tapX = e.getX();

        final long STEP_MS = 15000; // 15 seconds
        long currentMs = DetailsActivity.player.getCurrentPosition();
        long endMs = DetailsActivity.player.getDuration();

        // half of the view
        if (tapX < viewWidth / 2.0F) {
            // backward
            long preTime = currentMs - STEP_MS;
            long zero = 0L;
            // Clamped at the start, so at 10000 ms the target of -5000 becomes 0.
            long nextMs = Math.max(preTime, zero);

            DetailsActivity.player.seekTo(nextMs);
        } else {
            // forward
            long preTime = currentMs + STEP_MS;
            // Clamped at the duration, so at 50000 ms of 60000 ms the target of 65000 becomes
            // 60000.
            long nextMs = Math.min(preTime, endMs);

            DetailsActivity.player.seekTo(nextMs);
        }

        // SimpleOnGestureListener's default returns false here.
        return super.onDoubleTap(e);
    }
}
