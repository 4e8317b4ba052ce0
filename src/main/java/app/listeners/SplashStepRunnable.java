/*
 * Switches the splash activity held by the given task to its next screen, picking one of its two
 * open methods by step.
 */
package app.listeners;

/**
 * Posted to the main thread by SplashTimerTask once the intro video has had its time. Step 1 (the
 * short wait after the country check) opens the next screen through openNextScreenFallback; any
 * other step (the wait after finishSplash) through openNextScreen.
 */
public final class SplashStepRunnable implements Runnable {
    public final int step;
    public final SplashTimerTask task;

    public SplashStepRunnable(int step, SplashTimerTask task) {
        this.step = step;
        this.task = task;
    }

    @Override
    public final void run() {
        // Any step other than 1, including 0, takes openNextScreen.
        if (step == 1) {
            task.activity.openNextScreenFallback();
        } else {
            task.activity.openNextScreen();
        }
    }
}
