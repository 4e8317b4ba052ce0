package app.adapters;

import android.view.View;
import android.widget.TextView;

/**
 * Holder with one text view. titleText stays null until assigned.
 */
public final class TextHolder extends f1.x0_2 {
    public TextView titleText;

    public TextHolder(View view) {
        super(view);
    }
}
