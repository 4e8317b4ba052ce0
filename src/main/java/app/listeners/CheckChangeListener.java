/*
 * Reacts to a compound button's checked change according to kind, casting target to the type that
 * kind needs. Kinds 0 and 1 store the new state in the private "push" preferences of a
 * SettingsActivity, under "dark" and "status". Kind 0 then opens MainActivity with a slide
 * animation and closes settings. Every other kind treats target as a ChipGroup and updates its
 * selection.
 */
package app.listeners;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.CompoundButton;

import widgets.ChipGroup;

import films.serfil.appx.MainActivity;
import films.serfil.appx.R;
import films.serfil.appx.SettingsActivity;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final KeyEvent.Callback target;

    public CheckChangeListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        switch (this.kind) {
            case 0:
                SettingsActivity activity = (SettingsActivity) this.target;
                SharedPreferences.Editor edit = activity.getSharedPreferences("push", Context.MODE_PRIVATE).edit();
                edit.putBoolean("dark", isChecked);
                edit.apply();
                // Storing the value before MainActivity starts and then calling finish() leaves
                // the relaunched main screen in place of settings.
                Bundle bundle = ActivityOptions.makeCustomAnimation(activity, R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent, bundle);
                activity.finish();
                return;
            case 1:
                SettingsActivity activity2 = (SettingsActivity) this.target;
                SharedPreferences.Editor editor = activity2.getSharedPreferences("push", Context.MODE_PRIVATE).edit();
                editor.putBoolean("status", isChecked);
                editor.apply();
                editor.commit();
                return;
            default:
                ChipGroup chipGroup = (ChipGroup) this.target;
                if (!chipGroup.v) {
                    // Nothing runs while v is true. With no checked chip ids and r true, the
                    // sender is re-checked via b and its id is stored in u before returning.
                    if (chipGroup.getCheckedChipIds().isEmpty() && chipGroup.r) {
                        chipGroup.b(compoundButton.getId(), true);
                        chipGroup.u = compoundButton.getId();
                        return;
                    }
                    final int id = compoundButton.getId();
                    if (isChecked) {
                        final int u = chipGroup.u;
                        // b(u, false) runs only when u is not -1 and differs from this id while q
                        // is true; a then gets the new id.
                        if (u != -1 && u != id && chipGroup.q) {
                            chipGroup.b(u, false);
                        }
                        ChipGroup.a(chipGroup, id);
                        return;
                    }
                    // Unchecking a chip passes -1 to a only when that chip's id is the one held in
                    // u.
                    if (chipGroup.u == id) {
                        ChipGroup.a(chipGroup, -1);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
