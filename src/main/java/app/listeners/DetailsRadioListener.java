/*
 * Copies the text of the radio button just checked in a dialog into one String field of a
 * DetailsActivity, with option choosing the field.
 */
package app.listeners;

import android.app.Dialog;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import films.serfil.appx.DetailsActivity;

public final class DetailsRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final int option;
    public final DetailsActivity activity;
    public final Dialog dialog;

    public DetailsRadioListener(DetailsActivity activity, Dialog dialog, int option) {
        this.option = option;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        int option = this.option;
        Dialog dialog = this.dialog;
        DetailsActivity activity = this.activity;
        // Option 0 writes qualityLabel, 1 writes serverName, and any other value writes
        // subtitleLabel, so a value such as 2 or -1 both land on subtitleLabel.
        switch (option) {
            case 0: {
                boolean isPremium3 = DetailsActivity.accessGranted;
                activity.getClass();
                // The checked id is resolved against the dialog rather than the group, so the
                // button must belong to that dialog's content; if findViewById returns null, the
                // cast succeeds but getText throws a NullPointerException.
                activity.qualityLabel = ((RadioButton) dialog.findViewById(checkedId)).getText().toString();
                break;
            }
            case 1: {
                boolean isPremium3 = DetailsActivity.accessGranted;
                activity.getClass();
                activity.serverName = ((RadioButton) dialog.findViewById(checkedId)).getText().toString();
                break;
            }
            default: {
                boolean isPremium3 = DetailsActivity.accessGranted;
                activity.getClass();
                activity.subtitleLabel = ((RadioButton) dialog.findViewById(checkedId)).getText().toString();
                break;
            }
        }
    }
}
