package sheet;

import android.app.Dialog;
import android.content.Context;

/** Stand-in for Material's BottomSheetDialog internals, which no served package holds publicly; only the members the first commit's ClickRouter reads (kind 1's inlined dismiss check and the dead touch-outside default). */
public class CancelableDialog extends Dialog {
    public Behavior behavior;
    public boolean cancelable;
    public boolean cancelOnTouchOutside;
    public boolean cancelOnTouchOutsideSet;

    public CancelableDialog(Context context) {
        super(context);
    }

    public void initBehavior() {
    }

    /** The sheet's behavior; only its hideable flag is read. */
    public static class Behavior {
        public boolean hideable;
    }
}
