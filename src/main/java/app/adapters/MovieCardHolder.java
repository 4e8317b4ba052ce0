/*
 * Holds a movie card's texts (description, duration, title, subtitle), its container layout and
 * its image views (thumbnail, play icon, logo, backdrop, banner, poster). Its fields start null
 * until whoever inflates the card assigns them.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

public final class MovieCardHolder extends RecyclerView.ViewHolder {
    public TextView descText;
    public TextView durationText;
    public TextView titleText;
    public RelativeLayout container;
    public ImageView thumbImage;
    public ImageView playIcon;
    public ImageView logoImage;
    public ImageView backdropImage;
    public ImageView bannerImage;
    public ImageView posterImage;
    public TextView subtitleText;

    public MovieCardHolder(View itemView) {
        super(itemView);
    }
}
