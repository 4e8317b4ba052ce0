/*
 * Click listener whose onClick reads the static DetailsActivity.accessGranted flag into a local
 * and does nothing more.
 */
package app.listeners;

import android.view.View;

import films.serfil.appx.DetailsActivity;

public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        boolean granted = DetailsActivity.accessGranted;
    }
}
