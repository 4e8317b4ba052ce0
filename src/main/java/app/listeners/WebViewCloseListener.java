/*
 * Click listener that closes WebViewActivity and plays a slide animation on the way out. Each mode
 * value runs the same steps, and the static DEFAULT_FLAG read into a local affects nothing.
 */
package app.listeners;

import android.view.View;

import films.serfil.appx.R;
import films.serfil.appx.WebViewActivity;

// This class implements the OnClickListener interface
public final class WebViewCloseListener implements View.OnClickListener {
    public final int mode;
    public final WebViewActivity activity;

    // Constructor for the ClickListener
    public WebViewCloseListener(WebViewActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // This method will be called when the view is clicked
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                int i = WebViewActivity.DEFAULT_FLAG;
                activity.finish();
                // Called right after finish so this pair replaces the default exit animation: the
                // returning screen slides in from the left and the closed one slides out to the
                // right.
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;

            default:
                int j = WebViewActivity.DEFAULT_FLAG;
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
        }
    }
}
