/*
 * TimerTask that PlayerErrorRunnable runs at once and then every second while the no-connection
 * dialog is open. Each run checks the network; once it is back, it hides details in landscape
 * through the UI thread, clears isAdShown and dismisses the dialog. The dismiss listener then
 * cancels this timer.
 */
package app.listeners;

import android.app.Dialog;

import films.serfil.appx.DetailsActivity;

import java.util.TimerTask;

public final class PlaybackCheckTask extends TimerTask {
    public final DetailsActivity activity;
    public final Dialog dialog;

    public PlaybackCheckTask(DetailsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        boolean granted = DetailsActivity.accessGranted;
        if (activity.isNetworkConnected()) {
            if (DetailsActivity.isLandscape) {
                // Views may only be touched on the main thread, and run executes on the Timer's
                // thread, so the hide work is posted.
                activity.runOnUiThread(new DetailsHideRunnable(activity, 1));
            }
            activity.isAdShown = false;
            // Dismissing triggers the dialog's dismiss listener, which cancels the Timer so
            // polling stops.
            dialog.dismiss();
        }
    }
}
