/*
 * A Runnable that copies the shared player's current position and duration into static fields of
 * DetailsActivity each time it runs.
 */
package details;

import films.serfil.appx.DetailsActivity;

/**
 * The details screen's once-a-second progress check while a series plays (posted by
 * PlaybackTimerTask kind 0): it takes the player's position and duration into watchedPosition and
 * videoDuration, which saveWatchProgress stores as the episode's progress.
 */
public final class WatchProgressUpdater implements Runnable {
    public final int kind;
    public final DetailsActivity activity;

    public WatchProgressUpdater(int kind, DetailsActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // With no player, the last copied values stay as they were.
        if (DetailsActivity.player != null) {
            DetailsActivity.watchedPosition = DetailsActivity.player.getCurrentPosition();
            DetailsActivity.videoDuration = DetailsActivity.player.getDuration();
        }
    }
}
