/*
 * Runs one of two actions on a DetailsActivity, chosen by mode. Mode 0 reposts the activity's
 * updateRunnable on its handler after updateInterval and then saves watch progress; any other mode
 * sets the window to fullscreen.
 */
package app.listeners;

import android.view.WindowManager;

import films.serfil.appx.DetailsActivity;

public final class DetailsHideRunnable implements Runnable {

        public final DetailsActivity activity;
        public final int mode;

        public DetailsHideRunnable(DetailsActivity activity, int mode ) {
            this.mode = mode;
            this.activity = activity;
        }

        @Override
        public final void run() {
            switch (mode)
            {
                case 0:
                    // The repost comes before the save, so a save that throws still leaves the
                    // next update scheduled.
                    activity.handler.postDelayed(activity.updateRunnable, activity.updateInterval);
                    activity.saveWatchProgress();
                    break;
                default:
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    break;
            }
        }
    }
