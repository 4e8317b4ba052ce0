/*
 * A click listener bound to one DetailsActivity and one Dialog, both fixed at construction. Its
 * action code picks between leaving for SubscriptionActivity and closing the dialog in place.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import films.serfil.appx.DetailsActivity;
import films.serfil.appx.R;
import films.serfil.appx.SubscriptionActivity;

/**
 * Action 0 opens the subscription screen and then dismisses the dialog. Any other value only
 * dismisses it and sets reportStep to 1.
 */
public final class DetailsSubscribeListener implements View.OnClickListener {
    public final int action;
    public final DetailsActivity activity;
    public final Dialog dialog;

    public DetailsSubscribeListener(DetailsActivity detailsActivity, Dialog dialog2, int i) {
        this.action = i;
        this.activity = detailsActivity;
        this.dialog = dialog2;
    }

    @Override
    public final void onClick(View view) {
        DetailsActivity detailsActivity = this.activity;
        Dialog dialog2 = this.dialog;
        switch (this.action) {
            case 0:
                boolean z = DetailsActivity.accessGranted;
                detailsActivity.startActivity(new Intent(detailsActivity, SubscriptionActivity.class));
                // overridePendingTransition has to follow startActivity directly for the slide
                // animations to apply to this transition.
                detailsActivity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // The dialog is dismissed after the new screen launches, so it is no longer
                // showing on DetailsActivity when the user comes back.
                dialog2.dismiss();
                return;
            default:
                boolean z2 = DetailsActivity.accessGranted;
                dialog2.dismiss();
                // reportStep is written on DetailsActivity after the dialog closes; this listener
                // never reads it.
                detailsActivity.reportStep = 1;
                return;
        }
    }
}
