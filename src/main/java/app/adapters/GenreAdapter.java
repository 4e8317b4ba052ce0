/*
 * Adapter with two fixed modes, chosen by which constructor runs. Mode 0 lists numbered season
 * buttons from a SeasonViewHolder source. The first button starts highlighted and is remembered in
 * a one-slot array, and every button gets a toggle listener. Mode 1 lists genre cards from
 * CommonModels with colored backgrounds, optional subtitles and images. A source String of "home"
 * picks both the card layout and which image view is used. The viewMode, selectedHolders and
 * source fields must stay paired as the constructors set them, because create and bind cast them
 * per mode.
 */
package app.adapters;

import app.listeners.ClickHandler;
import app.listeners.ViewUtils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;

import films.serfil.appx.R;
import films.serfil.appx.models.CommonModels;
import films.serfil.appx.utils.MyAppClass;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class GenreAdapter extends RecyclerView.Adapter {

    /**
     * 0 for the season number list, 1 for genre cards. It is set by the constructor used and never
     * changes.
     */
    public final int viewMode;
    /**
     * Next slot in the color table for mode 1 rows. It changes on every bind, so colors follow
     * bind order rather than position.
     */
    public int colorIndex;
    /**
     * Only the mode 1 constructor assigns it; nothing in this class reads it.
     */
    public Object context;
    public final List items;

    // Number mode: one-element array holding the selected holder; genre mode: the "genre" tag.
    public final Serializable selectedHolders;
    /**
     * Holds a season holder in mode 0 and a String compared with "home" in mode 1; the casts below
     * depend on this pairing.
     */
    public final Object source;

    /**
     * Builds the season number list. selectedHolders starts as a one-slot array holding null until
     * position 0 is bound.
     */
    public GenreAdapter(final ArrayList items, final SeasonViewHolder source, final int colorIndex) {
        this.viewMode = 0;
        this.selectedHolders = new TextHolder[]{null};
        this.items = items;
        this.source = source;
        this.colorIndex = colorIndex;
    }

    @Override
    public final int getItemCount() {
        switch (this.viewMode) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        switch (this.viewMode) {
            case 1:
                recyclerView.addOnScrollListener(new RecyclerScrollListener(this, 2));
                return;
            default:
                return;
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder itemHolder, final int position) {
        switch (this.viewMode) {
            case 0: {
                final TextHolder holder = (TextHolder) itemHolder;
                final TextView titleText = holder.titleText;
                final int number = position + 1;
                // Position 0 starts highlighted with the lite background and is stored as the
                // selected holder, and a later rebind of position 0 overwrites that slot. For
                // example, position 0 shows "1", and position 4 shows "5" with the plain
                // background.
                if (position == 0) {
                    titleText.setBackground(MyAppClass.appContext.getResources().getDrawable(R.drawable.bg_genre_lite));
                    ((TextHolder[]) this.selectedHolders)[0] = holder;
                } else {
                    titleText.setBackground(MyAppClass.appContext.getResources().getDrawable(R.drawable.bg_genre));
                }
                titleText.setText(String.valueOf(number));
                // Each bind gives the label a new toggle listener holding this adapter, its
                // position and its holder.
                titleText.setOnClickListener(new SeasonToggleListener(this, position, holder));
                return;
            }
            default: {
                final GenreViewHolder holder = (GenreViewHolder) itemHolder;
                final View backgroundLayout = holder.backgroundLayout;
                final ImageView iconImage = holder.iconImage;
                final CommonModels models = (CommonModels) this.items.get(position);
                if (models != null) {
                    final TextView subtitleText = holder.subtitleText;
                    final int[] colors = {R.color.colorg1, R.color.colorg2, R.color.colorg3, R.color.colorg4,
                            R.color.colorg5, R.color.colorg6, R.color.colorg7};
                    // Wraps before reading, so the index stays inside the table. With colorIndex
                    // 5, the row takes entry 5 and leaves 6, and the next bind resets it to 0 and
                    // takes entry 0.
                    if (this.colorIndex >= 6) {
                        this.colorIndex = 0;
                    }
                    final int index = this.colorIndex;
                    final int color = colors[index];
                    this.colorIndex = index + 1;
                    backgroundLayout.setBackgroundResource(color);
                    holder.titleText.setText(models.getTitle());
                    // Hidden first so a recycled holder that showed a brief does not keep it. It
                    // becomes visible only for a non-null, non-empty brief.
                    subtitleText.setVisibility(View.GONE);
                    if (models.getBrief() != null) {
                        if (models.getBrief().equals("")) {
                            subtitleText.setVisibility(View.GONE);
                        } else {
                            subtitleText.setVisibility(View.VISIBLE);
                            subtitleText.setText(models.getBrief());
                        }
                    }
                    Glide.with(MyAppClass.appContext).load(models.getImageUrl()).into(iconImage);
                    // The click handler carries this adapter and the row's model, and it is
                    // replaced on each bind.
                    backgroundLayout.setOnClickListener(new ClickHandler(4, this, models));
                }
                // The home layout shows the icon. Any other source hides the icon and loads the
                // same image URL a second time into the cover view.
                if (((String) this.source).equals("home")) {
                    iconImage.setVisibility(View.VISIBLE);
                } else {
                    iconImage.setVisibility(View.GONE);
                    Glide.with(MyAppClass.appContext).load(models.getImageUrl()).into(holder.coverImage);
                }
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        switch (this.viewMode) {
            case 0: {
                final View view = ViewUtils.inflateView(parent, R.layout.item_number, parent, false);
                final TextHolder holder = new TextHolder(view);
                holder.titleText = (TextView) view.findViewById(R.id.text_view_item_genre_title);
                return holder;
            }
            default: {
                // The same "home" test as in binding picks the layout, so the views found here
                // match the ones bound there.
                final View view = ViewUtils.inflateView(parent,
                        ((String) this.source).equals("home") ? R.layout.layout_genre_item : R.layout.layout_genre_item_2,
                        parent, false);
                final GenreViewHolder holder = new GenreViewHolder(view);
                holder.titleText = (TextView) view.findViewById(R.id.genre_name_tv);
                holder.subtitleText = (TextView) view.findViewById(R.id.genre_name_tv2);
                holder.iconImage = (ImageView) view.findViewById(R.id.icon);
                holder.coverImage = (ImageView) view.findViewById(R.id.longcover);
                holder.backgroundLayout = (RelativeLayout) view.findViewById(R.id.backcolors);
                return holder;
            }
        }
    }

    /**
     * Builds the genre card list. selectedHolders is only a tag here, and source must be a String,
     * because create and bind cast it and compare it with "home".
     */
    public GenreAdapter(final Context context, final ArrayList items, final String source) {
        this.viewMode = 1;
        this.colorIndex = 0;
        this.context = context;
        this.items = items;
        this.selectedHolders = "genre";
        this.source = source;
    }
}
