/*
 * Holds one row with a single title text view, which is null until its creator assigns it.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

public final class TextHolder extends RecyclerView.ViewHolder {
    public TextView titleText;

    public TextHolder(View view) {
        super(view);
    }
}
