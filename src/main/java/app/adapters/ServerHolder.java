/*
 * Holds the name label, card and seen icon of a server row. ServerAdapter fills these fields after
 * inflating the row, so they are null until then.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.recyclerview.widget.RecyclerView;

public final class ServerHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    public CardView cardView;
    public ImageView seenIcon;

    public ServerHolder(View v) {
        super(v);
    }
}
