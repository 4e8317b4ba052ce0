/*
 * Click listener that dismisses the AlertDialog it was built with; modes 0, 1, 2 and any other
 * value all reach the same dismiss() call.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;
    /**
     * Only picks a switch case; no case acts differently.
     */
    public final int mode;

    public DialogDismissListener(AlertDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                this.dialog.dismiss();
                break;
            }
            case 1: {
                this.dialog.dismiss();
                break;
            }
            case 2:
            default:
                this.dialog.dismiss();
                break;
        }
    }
}
