/*
 * Holder for one trailer row: its poster, its layout and its title and brief texts. All are
 * declared without values, so they stay null until the adapter sets them.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for trailer rows. MixedListAdapter.f fills its fields in mode 1.
 */
public final class TrailerHolder extends RecyclerView.ViewHolder {
    public ImageView posterImage;
    public RelativeLayout layout;
    public TextView titleText,briefText;

    public TrailerHolder(View view) {
        super(view);
    }
}
