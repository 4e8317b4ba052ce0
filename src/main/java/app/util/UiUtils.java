/*
 * Converts dp values to pixels using the context's display metrics, and sends shared text through
 * the system chooser with the app's share line appended.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;

import com.orhanobut.hawk.Hawk;

import films.serfil.appx.R;

/** Small app helpers: dp to px and sharing text. */
public final class UiUtils {

    /** dp in pixels on this context's screen, rounded. */
    public static int dpToPx(Context context, int dp) {
        // applyDimension multiplies by the screen density, so 16 dp at density 2.0 gives 32.0, and
        // Math.round then picks the nearest whole pixel.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /**
     * Shares text through the chooser, followed by the app's share line and LANDING_PAGE link as
     * the other share actions build it.
     */
    public static void shareText(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Share app");
        // String.valueOf on the Object form gives the text "null" when Hawk has no value for
        // LANDING_PAGE.
        intent.putExtra(Intent.EXTRA_TEXT, text + "\n\n" + activity.getString(R.string.share_body) + String.valueOf((Object) Hawk.get("LANDING_PAGE")));
        // The chooser asks the user for a target each time instead of using a default app.
        activity.startActivity(Intent.createChooser(intent, "Share using"));
    }
}
