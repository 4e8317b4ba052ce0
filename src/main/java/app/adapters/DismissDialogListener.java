package app.adapters;

import android.content.DialogInterface;

import app.webui.ProgressChromeClient;

/**
 * Click handler for dialog buttons: actions 0 and 1 both cancel the dialog, and any other value
 * returns without calling cancel.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public final int action;

    public DismissDialogListener(int action){
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                dialog.cancel();
                return;
            case 1:
                dialog.cancel();
                return;
            default: {
                int status = ProgressChromeClient.progress;
                return;
            }
        }
    }
}
