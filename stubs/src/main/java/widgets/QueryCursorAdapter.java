package widgets;

import adapters.CursorListAdapter;

/** Stand-in for AppCompat's CursorAdapter, which no served package holds with these members publicly; only what the first commit's dead case (BrightnessObserver action 2) uses. */
public class QueryCursorAdapter extends CursorListAdapter {
}
