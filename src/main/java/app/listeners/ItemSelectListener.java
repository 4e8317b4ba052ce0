/*
 * Acts as the item handler of a single-choice list dialog. The platform calls onClick with the
 * picked row index, and that one index sets the label, the preview colour and the stored colour
 * code together. The host is reached through listener.owner, so the ShowDialogClickListener passed
 * in must carry a SettingsActivity when mode is 0 and a BottomSheetLauncher for any other mode.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import app.webui.BottomSheetLauncher;

import films.serfil.appx.SettingsActivity;

/**
 * Handles a pick in a subtitle text colour list: writes the chosen name to valueView, paints
 * previewView's text with the colour and records the index on the host (mode 0 SettingsActivity,
 * any other mode BottomSheetLauncher) as the text colour code, then dismisses the dialog. The
 * list is black, white, grey, green, red, blue, yellow.
 */
public final class ItemSelectListener implements DialogInterface.OnClickListener {

    /**
     * This array is indexed by the same which as options, so both must list their entries in the
     * same order. For example, which 3 selects options[3] for the label and COLORS[3] for the
     * preview.
     */
    private static final int[] COLORS = {-16777216, -1, -7829368, -16711936, -65536, -16776961, -256};

    public final ShowDialogClickListener listener;
    public final View valueView;
    public final String[] options;
    public final TextView previewView;
    public final int mode;

    public ItemSelectListener(ShowDialogClickListener listener, View valueView, String[] options, TextView previewView, int mode) {
        this.listener = listener;
        this.valueView = valueView;
        this.options = options;
        this.previewView = previewView;
        this.mode = mode;
    }

    /**
     * which must be below both options.length and 7, or an array read throws before the dialog is
     * dismissed.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ((TextView) valueView).setText(options[which]);
        previewView.setTextColor(COLORS[which]);
        if (mode == 0) {
            ((SettingsActivity) listener.owner).textColorCode = which;
        } else {
            ((BottomSheetLauncher) listener.owner).textColorCode = which;
        }
        dialogInterface.dismiss();
    }
}
