/*
 * Looks up its title TextView by id in the constructor, so the view passed in must contain
 * text_view_item_genre_title.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import films.serfil.appx.R;

public final class GenreTitleHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;

    public GenreTitleHolder(View v) {
        super(v);
        this.titleView = (TextView) v.findViewById(R.id.text_view_item_genre_title);
    }
}
