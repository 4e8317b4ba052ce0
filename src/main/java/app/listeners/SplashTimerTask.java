/*
 * Runs on a Timer thread and forwards to the splash screen's UI thread, so views are only touched
 * on the main thread: mode 0 queues SplashStepRunnable step 1 and any other mode step 2.
 */
package app.listeners;

import films.serfil.appx.SplashScreenActivity;

import java.util.TimerTask;

public final class SplashTimerTask extends TimerTask {
    public final int mode;
    public final SplashScreenActivity activity;

    public SplashTimerTask(SplashScreenActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Runnable runnable;
        switch (mode) {
            case 0:
                runnable = new SplashStepRunnable(1, this);
                activity.runOnUiThread(runnable);
                return;

            default:
                runnable = new SplashStepRunnable(2, this);
                activity.runOnUiThread(runnable);
        }
    }
}
