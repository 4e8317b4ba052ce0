/*
 * Draws poster cards in three layouts chosen by the viewType field rather than by per-row view
 * types. Mode 0 binds search cards from the CommonModels list in dataSource. Mode 1 binds home
 * cards whose layout depends on the string in layoutMode. Any other mode binds CommonModel items
 * from items through SearchResultHolder. Every mode marks a card as watched when its id appears in
 * the string list Hawk stores under "poster_watch", and saves a one-entry seed list there when no
 * list exists yet.
 */
package app.listeners;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.adapters.MovieCardHolder;
import app.adapters.RecyclerScrollListener;
import app.adapters.SearchResultHolder;

import films.serfil.appx.DetailsActivity;
import films.serfil.appx.R;
import films.serfil.appx.models.CommonModels;
import films.serfil.appx.network.model.CommonModel;
import films.serfil.appx.utils.MyAppClass;

import java.util.ArrayList;
import java.util.List;

public final class PosterListAdapter extends RecyclerView.Adapter {
    public final int viewType;
    /**
     * The untyped fields change meaning by mode: layoutMode is a String in mode 1; dataSource is a
     * List in modes 0 and 1 but a Context in the default case of onCreateViewHolder; watchList is
     * the seed list in the default mode.
     */
    public Object layoutMode;
    public ArrayList items;
    public Object dataSource;
    public Object watchList;
    /**
     * This field is shared across binds and reset at the start of each watched check, so it only
     * reflects the last bound card.
     */
    public Boolean watched;
    public Object context;

    /**
     * Builds a mode 0 adapter. The first activity goes into layoutMode, and items starts empty so
     * it can serve as the seed for "poster_watch".
     */
    public PosterListAdapter(DetailsActivity activity, DetailsActivity watchList, ArrayList dataSource) {
        this.viewType = 0;
        this.layoutMode = activity;
        this.items = new ArrayList();
        this.dataSource = dataSource;
        this.watchList = watchList;
    }

    /**
     * Leaves every other field null, so the fields a mode reads must be assigned before the
     * adapter is used.
     */
    public PosterListAdapter(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public final int getItemCount() {
        // Modes 0 and 1 count dataSource and the others count items; e.g. a mode 1 adapter with 12
        // CommonModels shows 12 cards whatever items holds.
        switch (this.viewType) {
            case 0:
                return ((List)this.dataSource).size();
            case 1:
                return ((List)this.dataSource).size();
            default:
                return this.items.size();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Each attach adds another listener, so attaching the same adapter to a RecyclerView twice
        // adds two.
        switch (this.viewType) {
            case 1:
                recyclerView.addOnScrollListener(new RecyclerScrollListener(this, 3));
                return;
            case 2:
                recyclerView.addOnScrollListener(new RecyclerScrollListener(this, 4));
                return;
            default:
                return;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Each case casts the holder to the class built by the matching case of
        // onCreateViewHolder.
        switch (this.viewType) {
            case 0:
                MovieItemViewHolder movieItemViewHolder = (MovieItemViewHolder)viewHolder;
                ArrayList items = this.items;
                CommonModels commonModel = (CommonModels)((List)this.dataSource).get(position);
                TextView titleView = movieItemViewHolder.titleView;
                ImageView badgeImage = movieItemViewHolder.badgeImage;
                ImageView ratingIcon = movieItemViewHolder.ratingIcon;
                titleView.setText(commonModel.getTitle());
                // Every card loads the image URL with a placeholder shown while the request is
                // pending.
                RequestBuilder posterRequest = Glide.with(MyAppClass.appContext).load(commonModel.getImageUrl()).placeholder(R.drawable.poster_placeholder);
                posterRequest.into(movieItemViewHolder.posterImage);
                // Only "tvseries" items also load the poster URL into the backdrop and logo views;
                // other items clear them, so a recycled card keeps no series images.
                if (commonModel.getVideoType().equals("tvseries")) {
                    Glide.with(MyAppClass.appContext).load(commonModel.getImageUrl()).into(movieItemViewHolder.backdropImage);
                    Glide.with(MyAppClass.appContext).load(commonModel.getImageUrl()).into(movieItemViewHolder.logoImage);
                } else {
                    Glide.with(MyAppClass.appContext).clear(movieItemViewHolder.backdropImage);
                    Glide.with(MyAppClass.appContext).clear(movieItemViewHolder.logoImage);
                }
                // The stored flag is the string "true"; any other value hides the icon.
                if (commonModel.getisPersian().equals("true")) {
                    ratingIcon.setVisibility(View.VISIBLE);
                } else {
                    ratingIcon.setVisibility(View.GONE);
                }
                movieItemViewHolder.subtitleView.setText(commonModel.getimdb().trim());
                movieItemViewHolder.yearView.setText(commonModel.getReleaseDate());
                // The listener receives this adapter and this row's model, so the click acts on
                // the item bound here.
                movieItemViewHolder.itemLayout.setOnClickListener(new OpenScreenClickListener(2, this, commonModel));
                // Holds the one "0" entry that the stored list starts with. It only matters as the
                // value stored when "poster_watch" does not exist yet.
                if (items.isEmpty()) {
                    items.add("0");
                }
                this.watched = false;
                // The item counts as seen when its id is in the stored watch list
                List dataSourceList = (List)Hawk.get("poster_watch");
                // The completed icon is hidden on every bind in this mode.
                movieItemViewHolder.iconImage.setVisibility(View.GONE);
                if (dataSourceList != null) {
                    // The scan does not stop at a match, and a match anywhere sets watched. For
                    // example, a stored ["0", "57"] with id "57" shows the badge, while id "58"
                    // hides it. Entries are cast to String, so the stored list must hold only
                    // strings.
                    for (int i = 0; i < dataSourceList.size(); ++i) {
                        if (!((String)dataSourceList.get(i)).equals(commonModel.getId())) continue;
                        this.watched = true;
                    }
                } else {
                    // When no list is stored yet, items is saved, so later binds find a list and
                    // compare ids against its "0" entry.
                    Hawk.put("poster_watch", items);
                }
                // The badge is hidden when no match is found, so a recycled card loses any earlier
                // badge.
                if (this.watched.booleanValue()) {
                    badgeImage.setVisibility(View.VISIBLE);
                    return;
                }
                badgeImage.setVisibility(View.GONE);
                return;
            case 1:
                MovieCardHolder movieCardHolder2 = (MovieCardHolder)viewHolder;
                ArrayList items2 = this.items;
                // Modes 0 and 1 read the row from dataSource at the bound position, so dataSource
                // must match what getItemCount reports.
                CommonModels commonModel2 = (CommonModels)((List)this.dataSource).get(position);
                TextView titleText = movieCardHolder2.titleText;
                ImageView thumbImage = movieCardHolder2.thumbImage;
                ImageView playIcon = movieCardHolder2.playIcon;
                TextView durationText = movieCardHolder2.durationText;
                ImageView logoImage = movieCardHolder2.logoImage;
                ImageView backdropImage = movieCardHolder2.backdropImage;
                titleText.setText(commonModel2.getTitle());
                // Only the "second" layout shows the description; other layouts leave this
                // TextView unchanged. layoutMode must be a String here.
                if (((String)this.layoutMode).equals("second")) {
                    durationText.setText(commonModel2.getdescription());
                    // This call runs only on API 26 and above.
                    if (Build.VERSION.SDK_INT >= 26) {
                        NotificationChannelUtils.setJustification(durationText);
                    }
                }
                if (commonModel2.getisPersian().equals("true")) {
                    playIcon.setVisibility(View.VISIBLE);
                } else {
                    playIcon.setVisibility(View.GONE);
                }
                RequestBuilder posterRequest2 = Glide.with(MyAppClass.appContext).load(commonModel2.getImageUrl())
                        .placeholder(R.drawable.poster_placeholder);
                posterRequest2.into(movieCardHolder2.posterImage);
                // Unlike mode 0, this mode hides series images by visibility instead of clearing
                // them in Glide, so a recycled non-series card keeps its old images but does not
                // show them.
                if (commonModel2.getVideoType().equals("tvseries")) {
                    backdropImage.setVisibility(View.VISIBLE);
                    logoImage.setVisibility(View.VISIBLE);
                    Glide.with(MyAppClass.appContext).load(commonModel2.getImageUrl()).into(backdropImage);
                    Glide.with(MyAppClass.appContext).load(commonModel2.getImageUrl()).into(logoImage);
                } else {
                    backdropImage.setVisibility(View.GONE);
                    logoImage.setVisibility(View.GONE);
                }
                movieCardHolder2.subtitleText.setText(commonModel2.getimdb().trim());
                movieCardHolder2.descText.setText(commonModel2.getReleaseDate());
                // Mode 1 uses ClickHandler with 5, where mode 0 uses OpenScreenClickListener with 2.
                movieCardHolder2.container.setOnClickListener(new ClickHandler(5, this, commonModel2));
                if (items2.isEmpty()) {
                    items2.add("0");
                }
                // This is the same watched check as mode 0, but the result drives thumbImage (the
                // seen view) and this.items is the seed list.
                this.watched = false;
                List dataSourceList2 = (List)Hawk.get("poster_watch");
                movieCardHolder2.bannerImage.setVisibility(View.GONE);
                if (dataSourceList2 != null) {
                    for (int i = 0; i < dataSourceList2.size(); ++i) {
                        if (!((String)dataSourceList2.get(i)).equals(commonModel2.getId())) continue;
                        this.watched = true;
                    }
                } else {
                    Hawk.put("poster_watch", items2);
                }
                if (this.watched.booleanValue()) {
                    thumbImage.setVisibility(View.VISIBLE);
                    return;
                }
                thumbImage.setVisibility(View.GONE);
                return;
            default:
                // The default mode reads CommonModel from items and uses watchList as the seed
                // list for "poster_watch".
                SearchResultHolder movieCardHolder3 = (SearchResultHolder)viewHolder;
                ArrayList items3 = (ArrayList)this.watchList;
                // Rows come from items here, which matches getItemCount for this mode.
                CommonModel commonModel3 = (CommonModel)this.items.get(position);
                // A null entry skips the whole bind, so a recycled holder keeps the previous row's
                // content.
                if (commonModel3 != null) {
                    TextView name = movieCardHolder3.name;
                    ImageView seenIcon = movieCardHolder3.seenIcon;
                    ImageView isPersianIcon = movieCardHolder3.isPersianIcon;
                    ImageView poster3 = movieCardHolder3.poster3;
                    ImageView poster2 = movieCardHolder3.poster2;
                    TextView qualityTv3 = movieCardHolder3.qualityTv3;
                    TextView qualityTv4 = movieCardHolder3.qualityTv4;
                    name.setText(commonModel3.getTitle());
                    movieCardHolder3.qualityTv.setText(commonModel3.getimdb().trim());
                    movieCardHolder3.releaseDateTv.setText(commonModel3.getRelease());
                    RequestBuilder posterRequest3 = Glide.with(MyAppClass.appContext).load(commonModel3.getThumbnailUrl())
                            .placeholder(R.drawable.poster_placeholder);
                    posterRequest3.into(movieCardHolder3.poster);
                    // Both labels get their text on every bind; only visibility decides which one
                    // is shown.
                    qualityTv4.setText("سریال");
                    qualityTv3.setText("سینمایی");
                    if (commonModel3.getisPersian().equals("true")) {
                        isPersianIcon.setVisibility(View.VISIBLE);
                    } else {
                        isPersianIcon.setVisibility(View.GONE);
                    }
                    // Only "1" marks a series, which shows the series label and the two extra
                    // poster views; any other value shows the other label.
                    if (commonModel3.getIsTvseries().equals("1")) {
                        Glide.with(MyAppClass.appContext).load(commonModel3.getThumbnailUrl()).into(poster2);
                        Glide.with(MyAppClass.appContext).load(commonModel3.getThumbnailUrl()).into(poster3);
                        qualityTv4.setVisibility(View.VISIBLE);
                        qualityTv3.setVisibility(View.GONE);
                        poster2.setVisibility(View.VISIBLE);
                        poster3.setVisibility(View.VISIBLE);
                    } else {
                        poster2.setVisibility(View.GONE);
                        poster3.setVisibility(View.GONE);
                        qualityTv4.setVisibility(View.GONE);
                        qualityTv3.setVisibility(View.VISIBLE);
                    }
                    // watchList gets the seed only when empty. When no stored list exists, a
                    // non-empty watchList is saved as it stands.
                    if (items3.isEmpty()) {
                        items3.add("0");
                    }
                    this.watched = false;
                    List dataSourceList3 = (List)Hawk.get("poster_watch");
                    movieCardHolder3.completedIcon.setVisibility(View.GONE);
                    if (dataSourceList3 != null) {
                        for (int i = 0; i < dataSourceList3.size(); ++i) {
                            // This mode matches against getVideosId instead of getId.
                            if (!((String)dataSourceList3.get(i)).equals(commonModel3.getVideosId())) continue;
                            this.watched = true;
                        }
                    } else {
                        // The list is saved only when none exists; a later bind never overwrites
                        // the stored list.
                        Hawk.put("poster_watch", items3);
                    }
                    if (this.watched.booleanValue()) {
                        seenIcon.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        seenIcon.setVisibility(View.GONE);
                        return;
                    }
                }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // The type argument is ignored; the layout follows this.viewType, so every row in one
        // adapter uses the same layout.
        switch (this.viewType) {
            case 0: {
                // Mode 0 inflates card_search_view and looks up the view references once per
                // holder, so onBindViewHolder only reads them.
                View view = ViewUtils.inflateView(viewGroup, R.layout.card_search_view, viewGroup, false);
                MovieItemViewHolder movieItemViewHolder = new MovieItemViewHolder(view);
                movieItemViewHolder.posterImage = (ImageView)view.findViewById(R.id.image);
                movieItemViewHolder.backdropImage = (ImageView)view.findViewById(R.id.image2);
                movieItemViewHolder.logoImage = (ImageView)view.findViewById(R.id.image3);
                movieItemViewHolder.badgeImage = (ImageView)view.findViewById(R.id.seen);
                movieItemViewHolder.iconImage = (ImageView)view.findViewById(R.id.completedic);
                movieItemViewHolder.titleView = (TextView)view.findViewById(R.id.name);
                // TextView needs the selected state to run a marquee when the layout sets one.
                movieItemViewHolder.titleView.setSelected(true);
                movieItemViewHolder.itemLayout = (RelativeLayout)view.findViewById(R.id.lyt_parent);
                TextView descView = (TextView)view.findViewById(R.id.desc);
                movieItemViewHolder.ratingIcon = (ImageView)view.findViewById(R.id.is_persian);
                movieItemViewHolder.subtitleView = (TextView)view.findViewById(R.id.quality_tv);
                movieItemViewHolder.yearView = (TextView)view.findViewById(R.id.release_date_tv);
                return movieItemViewHolder;
            }
            case 1:
                String menuName = (String)this.layoutMode;
                View merged;
                // "main" and any unknown value both inflate the series layout; only "second"
                // inflates the other one.
                if (menuName.equals("main")) {
                    merged = ViewUtils.inflateView(viewGroup, R.layout.card_home_view_series, viewGroup, false);
                } else if (menuName.equals("second")) {
                    merged = ViewUtils.inflateView(viewGroup, R.layout.card_home_view_second, viewGroup, false);
                } else {
                    merged = ViewUtils.inflateView(viewGroup, R.layout.card_home_view_series, viewGroup, false);
                }
                // Both mode 1 layouts must provide every id looked up below, because the same
                // holder fields are filled for either layout.
                MovieCardHolder movieCardHolder = new MovieCardHolder(merged);
                movieCardHolder.posterImage = (ImageView)merged.findViewById(R.id.image);
                movieCardHolder.backdropImage = (ImageView)merged.findViewById(R.id.image2);
                movieCardHolder.logoImage = (ImageView)merged.findViewById(R.id.image3);
                movieCardHolder.thumbImage = (ImageView)merged.findViewById(R.id.seen);
                movieCardHolder.titleText = (TextView)merged.findViewById(R.id.name);
                movieCardHolder.bannerImage = (ImageView)merged.findViewById(R.id.completedic);
                movieCardHolder.container = (RelativeLayout)merged.findViewById(R.id.clickd);
                movieCardHolder.durationText = (TextView)merged.findViewById(R.id.desc);
                movieCardHolder.subtitleText = (TextView)merged.findViewById(R.id.quality_tv);
                movieCardHolder.playIcon = (ImageView)merged.findViewById(R.id.is_persian);
                movieCardHolder.descText = (TextView)merged.findViewById(R.id.release_date_tv);
                return movieCardHolder;
            default: {
                // dataSource must be a Context in this mode; the row data lives in items instead.
                View view = LayoutInflater.from((Context)this.dataSource).inflate(R.layout.card_home_view, viewGroup, false);
                return new SearchResultHolder(this, view);
            }
        }
    }
}
