/*
 * Button handler for a dialog that ends the app, choosing by mode: mode 0 casts the target to
 * MainActivity and calls System.exit(0), any other mode finishes the activity held by an
 * ActivityHost target.
 */
package app.webui;

import android.app.Activity;
import android.content.DialogInterface;

import films.serfil.appx.MainActivity;

import ui.ActivityHost;

public final class DialogExitListener implements DialogInterface.OnClickListener {

    /**
     * Chooses the branch in onClick and so fixes what type target must be; a mismatched target
     * causes a ClassCastException on click.
     */
    public final int mode;

    public final Object target;

    public DialogExitListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0: {
                Activity activity = (MainActivity) target;
                System.exit(0);
                activity.finish();
                break;
            }
            default:
                ((ActivityHost) target).activity.finish();
                break;
        }
    }
}
