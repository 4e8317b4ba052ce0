/*
 * Routes a click by caseIndex to the object stored as target. Indexes 0 and 1 both close an
 * AdsWebViewActivity with a slide transition, and any other index dismisses a BottomSheetLauncher.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import app.webui.BottomSheetLauncher;

import films.serfil.appx.AdsWebViewActivity;
import films.serfil.appx.R;

public final class ButtonClickListener implements View.OnClickListener {
    // Selects which click action this listener performs on the target.
    public final int caseIndex;
    /**
     * Held as Object and cast in each case, so target must match its index's type or the click
     * throws ClassCastException.
     */
    public final Object target;

    public ButtonClickListener(int index, Object object) {
        caseIndex = index;
        target = object;
    }

    @Override
    public final void onClick(View view) {
        int caseIndex = this.caseIndex;
        Object target = this.target;
        switch (caseIndex) {
            case 0:
                {
                    Activity activity = (AdsWebViewActivity) target;
                    activity.finish();
                    // Setting the transition right after finish replaces the default exit
                    // animation for this close.
                    activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    return;
                }
            case 1:
                {
                    Activity activity = (AdsWebViewActivity) target;
                    activity.finish();
                    activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    return;
                }
            default:
                ((BottomSheetLauncher) target).dismissSheet(false, false);
                return;
        }
    }
}
