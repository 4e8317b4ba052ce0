/*
 * Click listener that closes the Dialog it was built with. Every mode value, 0 through 8 and any
 * other, ends in a call to dismiss() on that dialog, so the mode does not change the visible
 * result of a click.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import films.serfil.appx.DetailsActivity;

public final class DialogCloseClickListener implements View.OnClickListener {

    /**
     * Held from construction and dismissed on each click, so later clicks call dismiss() on the
     * same instance again.
     */
    public final Dialog dialog;
    /**
     * Only selects a switch branch; values outside 0 to 8, including negatives, take the default
     * branch, which also just dismisses.
     */
    public final int mode;


    public DialogCloseClickListener(Dialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Cases 0 to 8 read the static DetailsActivity.accessGranted before dismissing; the
        // default branch dismisses without reading it.
        switch (mode) {
            case 0: {
                boolean granted = DetailsActivity.accessGranted;
                dialog.dismiss();
                break; }
            case 1: {
                boolean granted = DetailsActivity.accessGranted;
                dialog.dismiss();
                break; }
            case 2: {
                boolean granted = DetailsActivity.accessGranted;
                dialog.dismiss();
                break; }
            case 3: {
                boolean granted = DetailsActivity.accessGranted;
                dialog.dismiss();
                break; }
            case 4: {
                boolean granted = DetailsActivity.accessGranted;
                dialog.dismiss();
                break; }
            case 5: {
                boolean granted = DetailsActivity.accessGranted;
                dialog.dismiss();
                break; }
            case 6: {
                boolean granted = DetailsActivity.accessGranted;
                dialog.dismiss();
                break; }
            case 7: {
                boolean granted = DetailsActivity.accessGranted;
                dialog.dismiss();
                break; }
            case 8: {
                boolean granted = DetailsActivity.accessGranted;
                dialog.dismiss();
                break; }
            default:
                dialog.dismiss();
                break;

        }
    }
}
