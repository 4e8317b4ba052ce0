/*
 * Closes a dialog by cancelling it when a button is clicked. Every dialogType value, whether 0 to
 * 3 or any other, makes the same cancel() call.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {

    /**
     * Read only by the switch, and it does not change the behavior.
     */
    public final int dialogType;

    public DialogCancelListener(int type) {
        this.dialogType = type;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.dialogType) {
            case 0:
                dialogInterface.cancel();
                return;
            case 1:
                dialogInterface.cancel();
                return;
            case 2:
                dialogInterface.cancel();
                return;
            case 3:
                dialogInterface.cancel();
                return;
            default:
                dialogInterface.cancel();
                return;
        }
    }
}
