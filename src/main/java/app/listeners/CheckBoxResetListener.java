/*
 * Implements a click handler that unchecks both CheckBoxes it was given. The mode value selects
 * one of three switch branches, but every branch makes the same two setChecked(false) calls, so
 * the result is identical for any mode.
 */
package app.listeners;

import android.view.View;
import android.widget.CheckBox;

/**
 * Listener that unchecks two CheckBoxes.
 */
public final class CheckBoxResetListener implements View.OnClickListener {

    public final int mode;
    public final CheckBox firstBox;
    public final CheckBox secondBox;

    /**
     * Both boxes must be non-null, because every click dereferences them without a null check.
     */
    public CheckBoxResetListener(CheckBox first, CheckBox second, int mode) {
        this.mode = mode;
        this.firstBox = first;
        this.secondBox = second;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                firstBox.setChecked(false);
                secondBox.setChecked(false);
                break;
            }
            case 1: {
                firstBox.setChecked(false);
                secondBox.setChecked(false);
                break;
            }
            default: {
                firstBox.setChecked(false);
                secondBox.setChecked(false);
                break;
            }
        }
    }
}
