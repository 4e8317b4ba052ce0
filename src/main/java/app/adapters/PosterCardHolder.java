/*
 * Holder for one poster card with its container, icon and name views. The constructor just passes
 * the card view up to RecyclerView.ViewHolder and does no lookups.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The constructor leaves these fields null. Whoever creates the holder must set them.
 */
public final class PosterCardHolder extends RecyclerView.ViewHolder {
    public RelativeLayout cardView;
    public ImageView iconView;
    public TextView nameView;

    public PosterCardHolder(View v) {
        super(v);
    }
}
