/*
 * Handles a pick from a dialog list of color options. It writes the chosen option's text into a
 * value view and gives a swatch's background and a label's text the same color int. It then stores
 * the picked index on the host held by a ColorPickerClickListener and dismisses the dialog. The
 * mode chooses the host type: SettingsActivity for 0 and BottomSheetLauncher for anything else.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import films.serfil.appx.SettingsActivity;

import app.webui.BottomSheetLauncher;

public final class ColorChoiceDialogListener implements DialogInterface.OnClickListener {

    public final TextView labelView;
    /**
     * 0 stores into SettingsActivity.backgroundColorCode. Every other value stores into
     * BottomSheetLauncher.bgColorCode, since the switch has no other case.
     */
    public final int mode;
    /**
     * Labels indexed by the dialog's which. The array needs an entry for each index the dialog can
     * report, or setText throws ArrayIndexOutOfBoundsException.
     */
    public final String[] options;
    /**
     * Must be a ColorPickerClickListener whose host has the type the mode expects; otherwise the
     * cast in onClick throws.
     */
    public final View.OnClickListener listener;
    public final View valueView;
    public final TextView swatchView;

    public ColorChoiceDialogListener(View.OnClickListener listener, View view, String[] options, TextView swatchView, TextView labelView, int mode) {
        this.mode = mode;
        this.valueView = view;
        this.options = options;
        this.swatchView = swatchView;
        this.labelView = labelView;
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int currentMode = this.mode;
        View view = this.valueView;
        String[] choices = this.options;
        TextView swatch = this.swatchView;
        TextView label = this.labelView;
        View.OnClickListener listener = this.listener;
        switch (currentMode) {
            case 0:
                ((TextView) view).setText(choices[which]);
                // Indexes 0 to 7 each map to one fixed color that is applied to both views. A
                // larger index still sets the text and stores the code, but leaves both colors as
                // they were.
                if (which == 0) {
                    swatch.setBackgroundColor(0);
                    label.setTextColor(0);
                } else if (which == 1) {
                    swatch.setBackgroundColor(-16777216);
                    label.setTextColor(-16777216);
                } else if (which == 2) {
                    swatch.setBackgroundColor(-1);
                    label.setTextColor(-1);
                } else if (which == 3) {
                    swatch.setBackgroundColor(-7829368);
                    label.setTextColor(-7829368);
                } else if (which == 4) {
                    swatch.setBackgroundColor(-16711936);
                    label.setTextColor(-16711936);
                } else if (which == 5) {
                    swatch.setBackgroundColor(-65536);
                    label.setTextColor(-65536);
                } else if (which == 6) {
                    swatch.setBackgroundColor(-16776961);
                    label.setTextColor(-16776961);
                } else if (which == 7) {
                    swatch.setBackgroundColor(-256);
                    label.setTextColor(-256);
                }
                ((SettingsActivity) ((ColorPickerClickListener) listener).host).backgroundColorCode = which;
                dialogInterface.dismiss();
                return;
            default:
                ((TextView) view).setText(choices[which]);
                if (which == 0) {
                    swatch.setBackgroundColor(0);
                    label.setTextColor(0);
                } else if (which == 1) {
                    swatch.setBackgroundColor(-16777216);
                    label.setTextColor(-16777216);
                } else if (which == 2) {
                    swatch.setBackgroundColor(-1);
                    label.setTextColor(-1);
                } else if (which == 3) {
                    swatch.setBackgroundColor(-7829368);
                    label.setTextColor(-7829368);
                } else if (which == 4) {
                    swatch.setBackgroundColor(-16711936);
                    label.setTextColor(-16711936);
                } else if (which == 5) {
                    swatch.setBackgroundColor(-65536);
                    label.setTextColor(-65536);
                } else if (which == 6) {
                    swatch.setBackgroundColor(-16776961);
                    label.setTextColor(-16776961);
                } else if (which == 7) {
                    swatch.setBackgroundColor(-256);
                    label.setTextColor(-256);
                }
                ((BottomSheetLauncher) ((ColorPickerClickListener) listener).host).bgColorCode = which;
                dialogInterface.dismiss();
                return;
        }
    }
}
