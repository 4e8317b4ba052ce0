/*
 * Click listener whose mode picks a navigation action, each started from the application context
 * in MyAppClass.context with a slide animation. Mode 0 opens a fixed web address with an
 * ACTION_VIEW intent, mode 1 opens WebViewActivity with the URL stored under the Hawk key TERMS,
 * mode 2 does nothing, and any other mode sends a back press to BlogVideoAdapter.trailerActivity.
 */
package app.listeners;

import android.app.ActivityOptions;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.orhanobut.hawk.Hawk;

import app.adapters.BlogVideoAdapter;
import films.serfil.appx.R;
import films.serfil.appx.WebViewActivity;
import films.serfil.appx.utils.MyAppClass;

public final class NavClickListener implements View.OnClickListener{

    public final int mode;

    public NavClickListener(int mode) {
        this.mode = mode;
    }

    private void handleViewClick(View view) {

    }

    @Override
    public final void onClick(View v) {

        Intent intent;
        Bundle bundle;
        switch (mode) {

            case 0:
                String url = "https://gravatar.com/";
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // NEW_TASK is needed because the activity is started from an application context,
                // not an activity; CLEAR_TOP finishes activities above an existing instance of the
                // target.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                bundle = ActivityOptions.makeCustomAnimation(MyAppClass.context, R.anim.slide_in_left,
                        R.anim.slide_out_right).toBundle();
                MyAppClass.context.startActivity(intent, bundle);
                break;
            case 1:
                intent = new Intent(MyAppClass.context, WebViewActivity.class);
                intent.putExtra("url", (String) Hawk.get("TERMS"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                bundle = ActivityOptions.makeCustomAnimation(MyAppClass.context, R.anim.slide_in_left,
                        R.anim.slide_out_right).toBundle();
                MyAppClass.context.startActivity(intent, bundle);
                break;
            case 2:
                break;
            default:
                // Needs trailerActivity to be set; a null static field throws NullPointerException
                // here.
                BlogVideoAdapter.trailerActivity.onBackPressed();
                break;
        }
    }
}
