/*
 * Holds one season card's views: its title, its expand button and header, the container that shows
 * or hides the episodes, and the episode and page rows.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Plain holder. Each field stays null until SeasonAdapter.onCreateViewHolder assigns it.
 */
public final class SeasonViewHolder extends RecyclerView.ViewHolder {

    public ImageView moreButton;

    /**
     * SeasonAdapter toggles this container's visibility and animates its height when the card
     * expands or collapses.
     */
    public RelativeLayout episodesContainer;

    public RecyclerView episodesRecycler ;
    public RecyclerView pagesRecycler ;

    public LinearLayout moreLayout;

    public TextView titleView;
    public SeasonViewHolder(View view) {
        super(view);
    }
}
