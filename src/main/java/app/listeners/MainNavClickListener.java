/*
 * Click listener for MainActivity whose action is chosen by caseIndex: 0 opens WebViewActivity
 * with an empty url extra and a slide animation, and any other value finishes MainActivity with
 * the same slide animation.
 */
package app.listeners;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import films.serfil.appx.MainActivity;
import films.serfil.appx.R;
import films.serfil.appx.WebViewActivity;
import films.serfil.appx.utils.MyAppClass;

public final class MainNavClickListener implements View.OnClickListener {

    public final int caseIndex;
    public final MainActivity activity;

    public MainNavClickListener(MainActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.caseIndex) {
            case 0:
                {
                    // The intent and the animation bundle use the application instance as context,
                    // while the start itself goes through the activity.
                    Intent it = new Intent(MyAppClass.instance, WebViewActivity.class);
                    it.putExtra("url", "");
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Bundle options = ActivityOptions.makeCustomAnimation(MyAppClass.instance, R.anim.slide_in_left,
                            R.anim.slide_out_right).toBundle();
                    this.activity.startActivity(it, options);
                    return;
                }
            default:
                {
                    Activity act = this.activity;
                    act.finish();
                    // Called right after finish, so the slide animation replaces the default exit
                    // transition.
                    act.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    return;
                }
        }
    }
}
