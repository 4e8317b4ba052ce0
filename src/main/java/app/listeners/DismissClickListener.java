/*
 * Closes a Dialog when a view is clicked. Each instance keeps the dialog it was built for and
 * calls dismiss on it from onClick. This lets one dialog hand separate listeners to several of its
 * views, as the TV-transfer instructions dialog does for its close icon and its outer layout.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

/**
 * Every kind dismisses the same dialog. kind only tells instances apart and never changes
 * behaviour, and an unknown kind also dismisses.
 */
public final class DismissClickListener implements View.OnClickListener {

    public final int kind;
    public final Dialog dialog;

    /**
     * dialog must not be null, because onClick calls dismiss on it with no check. index is stored
     * as kind with no range check.
     */
    public DismissClickListener(Dialog dialog, int index) {
        this.kind = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
                this.dialog.dismiss();
                return;
            case 2:
                this.dialog.dismiss();
                return;
            case 3:
                this.dialog.dismiss();
                return;
            case 4:
                this.dialog.dismiss();
                return;
            case 5:
                this.dialog.dismiss();
                return;
            case 6:
                this.dialog.dismiss();
                return;
            case 7:
                this.dialog.dismiss();
                return;
            case 8:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
