/*
 * Binds one movie card's views at construction. It resolves the card's child views into final
 * fields, starts the title's marquee, and wires a ClickRouter on the card root that carries this
 * holder and its owning PosterListAdapter. Binding code then only sets content on the stored
 * views.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.listeners.ClickRouter;
import app.listeners.PosterListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import films.serfil.appx.R;

/**
 * View holder for one movie card. It looks up every child view once here, so binding a row never
 * repeats the findViewById calls.
 */
public final class SearchResultHolder extends RecyclerView.ViewHolder {
    public final PosterListAdapter owner;
    public final ImageView poster;
    public final ImageView poster2;
    public final ImageView poster3;
    public final TextView qualityTv3;
    public final TextView qualityTv4;
    public final TextView name;
    public final ImageView completedIcon;
    public final TextView qualityTv;
    public final TextView releaseDateTv;
    public final ImageView isPersianIcon;
    public final ImageView seenIcon;

    /**
     * The owner is assigned before any lookup, so it is already set when the listener is created
     * at the end of the constructor.
     */
    public SearchResultHolder(PosterListAdapter adapter, View v) {
        super(v);
        this.owner = adapter;
        this.poster = (ImageView) v.findViewById(R.id.image);
        this.poster2 = (ImageView) v.findViewById(R.id.image2);
        this.poster3 = (ImageView) v.findViewById(R.id.image3);
        this.qualityTv3 = (TextView) v.findViewById(R.id.quality_tv3);
        this.qualityTv4 = (TextView) v.findViewById(R.id.quality_tv4);
        this.name = (TextView) v.findViewById(R.id.name);
        this.seenIcon = (ImageView) v.findViewById(R.id.seen);
        this.completedIcon = (ImageView) v.findViewById(R.id.completedic);
        // A TextView with marquee ellipsizing only scrolls while it is selected, so the title is
        // marked selected as soon as it is found.
        this.name.setSelected(true);
        // The card root is only needed to attach the listener, so it stays a local variable rather
        // than a field.
        RelativeLayout parent = (RelativeLayout) v.findViewById(R.id.lyt_parent);
        this.qualityTv = (TextView) v.findViewById(R.id.quality_tv);
        this.releaseDateTv = (TextView) v.findViewById(R.id.release_date_tv);
        this.isPersianIcon = (ImageView) v.findViewById(R.id.is_persian);
        // The click listener sits on the whole card, not on the poster alone, and routes through
        // ClickRouter with code 10 and this holder.
        parent.setOnClickListener(new ClickRouter(10, this));
    }
}
