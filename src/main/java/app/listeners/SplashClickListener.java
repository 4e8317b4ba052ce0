/*
 * Handles clicks on the splash screen: mode 0 hands control to the activity's finishSplash, and
 * any other mode opens LoginActivity and closes the splash screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import films.serfil.appx.LoginActivity;
import films.serfil.appx.R;
import films.serfil.appx.SplashScreenActivity;

public final class SplashClickListener implements View.OnClickListener {
    public final int mode;
    public final SplashScreenActivity activity;

    public SplashClickListener(SplashScreenActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        SplashScreenActivity activity = this.activity;
        switch (mode) {
            case 0:
                int retryLimit = SplashScreenActivity.retryLimit;
                activity.finishSplash();
                return;

            default:
                int i = SplashScreenActivity.retryLimit;
                activity.getClass();

                Intent intent = new Intent(activity, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                // The transition override follows finish(), so the slide animations apply to the
                // move from the splash screen to login.
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }
}
