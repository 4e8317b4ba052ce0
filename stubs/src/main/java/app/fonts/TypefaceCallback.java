package app.fonts;

import android.graphics.Typeface;

/** Stand-in for an internal of androidx.core ResourcesCompat that no served package holds publicly; only the members the first commit's dead cases call. */
public class TypefaceCallback {
    public void deliverTypeface(Typeface typeface) {
    }
}
