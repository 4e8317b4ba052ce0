package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.recycler.BaseHolder;

/**
 * The constructor leaves these fields unset. ServerAdapter.onCreateViewHolder fills them straight
 * after construction.
 */
public final class ServerHolder extends BaseHolder {
    public TextView nameView;
    public CardView cardView;
    public ImageView seenIcon;

    public ServerHolder(View v) {
        super(v);
    }
}
