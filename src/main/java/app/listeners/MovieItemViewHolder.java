/*
 * Holds references to the views of one movie list row for a RecyclerView. The constructor only
 * passes the row view to the superclass, so every field stays null until it is assigned elsewhere,
 * and callers must set them before use.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class MovieItemViewHolder extends RecyclerView.ViewHolder {

    public ImageView backdropImage;
    public TextView yearView;
    public TextView titleView;
    public ImageView logoImage;
    public TextView subtitleView;
    public ImageView posterImage;
    public ImageView ratingIcon;

    public ImageView iconImage;
    public ImageView badgeImage;

    public RelativeLayout itemLayout;

    public MovieItemViewHolder(View itemView) {
        super(itemView);
    }
}
