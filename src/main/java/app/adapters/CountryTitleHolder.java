/*
 * Looks up the row's title TextView once in the constructor and keeps it final, so a row that is
 * bound again reuses the same reference.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import films.serfil.appx.R;

/**
 * Holds the title view of an item_genre row; the country list uses it.
 */
public final class CountryTitleHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;

    public CountryTitleHolder(View v) {
        super(v);
        this.titleView = (TextView) v.findViewById(R.id.text_view_item_genre_title);
    }
}
