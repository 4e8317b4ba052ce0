/*
 * One grid cell's views for CommentGridAdapter's grid mode. Creation sets all nine fields, and
 * nameView is bound to the release-date view; the two extra poster views show only for series.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

public final class SeriesGridHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public ImageView persianView;
    public TextView nameView;
    public ImageView seriesPosterView2;
    public ImageView seriesPosterView;
    public ImageView posterView;
    public TextView qualityView;
    public ImageView seenView;
    public TextView titleView;

    public SeriesGridHolder(View view) {
        super(view);
    }
}
