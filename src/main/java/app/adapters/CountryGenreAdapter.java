/*
 * Shows country or genre names as tappable chips, both inflated from the same item layout. The
 * kind fixed at construction controls all three adapter callbacks: whether items are Country or
 * Genre objects, which holder class wraps a row, and which ItemClickListener branch runs on a tap.
 * Kind 0 means countries and any other value means genres.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import films.serfil.appx.R;
import films.serfil.appx.models.single_details.Country;
import films.serfil.appx.models.single_details.Genre;

import java.util.List;

public final class CountryGenreAdapter extends RecyclerView.Adapter {
    public final int kind;
    /**
     * Read by index both here and in ItemClickListener. The elements must match the kind, Country
     * for 0 and Genre otherwise, or the casts fail.
     */
    public final List items;

    public CountryGenreAdapter(int kind, List items) {
        this.kind = kind;
        this.items = items;
    }

    /**
     * Both branches return the same size, so the kind has no effect on the count.
     */
    @Override
    public final int getItemCount() {
        switch(this.kind) {
            case 0: {
                return this.items.size();
            }
            default: {
                return this.items.size();
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        switch(this.kind) {
            case 0: {
                TextView titleView = ((CountryTitleHolder) baseHolder).titleView;
                // The listener keeps the position from bind time. If the list changes without a
                // rebind, a tap reads whatever item now sits at that index.
                titleView.setText(((Country) this.items.get(position)).getName());
                titleView.setOnClickListener(new ItemClickListener(this, position, 0));
                return;
            }
            default: {
                TextView titleView = ((GenreTitleHolder) baseHolder).titleView;
                titleView.setText(((Genre) this.items.get(position)).getName());
                titleView.setOnClickListener(new ItemClickListener(this, position, 1));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch(this.kind) {
            case 0: {
                // Inflating with a null parent drops the root's XML layout params, so RecyclerView
                // supplies default ones for the chip.
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_genre, null);
                return new CountryTitleHolder(view);
            }
            default: {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_genre, null);
                return new GenreTitleHolder(view);
            }
        }
    }
}
