/*
 * A dismiss callback that only reads the static DetailsActivity.accessGranted flag and leaves the
 * dialog and the activity unchanged.
 */
package app.listeners;

import android.content.DialogInterface;

import films.serfil.appx.DetailsActivity;

public final class DetailsDismissListener implements DialogInterface.OnDismissListener {
    public DetailsDismissListener() {

    }
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        boolean z = DetailsActivity.accessGranted;
    }
}
