/*
 * Runs on a java.util.Timer thread and passes work to DetailsActivity's main thread. Mode 0 posts
 * the activity's progress updater to its handler. Any other mode checks connectivity and schedules
 * a PlayerErrorRunnable on the UI thread.
 */
package app.listeners;

import films.serfil.appx.DetailsActivity;

import java.util.TimerTask;

public final class PlaybackTimerTask extends TimerTask {
    public final int mode;
    public final DetailsActivity activity;

    public PlaybackTimerTask(DetailsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Runnable listener;
        switch (mode) {
            case 0:
                DetailsActivity activity = this.activity;
                activity.handler.post(activity.progressUpdater);
                return;

            default:
                DetailsActivity activity2 = this.activity;

                // Each check queries the network on its own, so both runnables are queued in one
                // tick only if connectivity changes between the two calls.
                if (!activity2.isAdShown && !activity2.isNetworkConnected()) {
                    listener = new PlayerErrorRunnable(this, 0);
                    activity2.runOnUiThread(listener);
                }

                if (activity2.isResumed && activity2.isNetworkConnected()) {
                    listener = new PlayerErrorRunnable(this, 1);
                    activity2.runOnUiThread(listener);
                }
        }
    }
}
