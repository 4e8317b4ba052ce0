package adapters;

import android.database.Cursor;

/** Stand-in for AppCompat's CursorAdapter internals, which no served package holds publicly; only the members the first commit's dead case (BrightnessObserver action 2) uses. */
public class CursorListAdapter {
    public boolean autoRequery;
    public boolean dataValid;
    public Cursor cursor;
}
