/*
 * Holds one genre card's title, subtitle, icon, long cover image and colored background layout,
 * which GenreAdapter fills in mode 1 and rebinds for each row.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

public final class GenreViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText;
    public TextView subtitleText;
    public ImageView iconImage;
    public ImageView coverImage;
    public RelativeLayout backgroundLayout;

    public GenreViewHolder(View v) {
        super(v);
    }
}
