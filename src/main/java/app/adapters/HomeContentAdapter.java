/*
 * Adapter that renders one of five row kinds, fixed by viewType: active subscriptions,
 * continue-watching cards, downloaded episode files, genre sections and inactive subscriptions.
 * For each kind, onCreateViewHolder inflates a layout and fills a holder, and onBindViewHolder
 * casts the holder and the item to the matching types. Genre sections nest a horizontal
 * PosterListAdapter and a paging scroll listener inside each row. Downloaded rows read the file on
 * disk to show its size. Click handling is handed to listener objects built on each bind with this
 * adapter and the row's model or position.
 */
package app.adapters;

import app.continuewatching.ContinueWatchingModel;
import app.listeners.OpenScreenClickListener;
import app.listeners.PagingScrollListener;
import app.listeners.PosterListAdapter;
import app.listeners.ViewUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.bumptech.glide.Glide;

import films.serfil.appx.R;
import films.serfil.appx.models.CommonModels;
import films.serfil.appx.models.EpiModel;
import films.serfil.appx.models.GenreModel;
import films.serfil.appx.network.model.ActiveSubscription;
import films.serfil.appx.network.model.InactiveSubscription;
import films.serfil.appx.utils.MyAppClass;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public final class HomeContentAdapter extends RecyclerView.Adapter {

    /**
     * Selects the row kind: 0 active subscriptions, 1 continue watching, 2 downloaded files, 3
     * genre sections, and any other value inactive subscriptions.
     */
    public final int viewType;
    /**
     * The element type must match viewType, because binding casts each entry. With the int
     * constructor it stays null until assigned, and counting calls size on it.
     */
    public List items;
    /**
     * Used to inflate subscription rows and, in genre sections, for the layout manager and colors.
     * The int constructor leaves it null, so it must be set for those modes.
     */
    public Context context;

    public HomeContentAdapter(final int viewType) {
        this.viewType = viewType;
    }

    private final void attachScroll(final RecyclerView recyclerView) {
    }

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            case 2:
                return this.items.size();
            case 3:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder itemHolder, final int position) {
        switch (this.viewType) {
            case 0: {
                final SubscriptionHolder holder = (SubscriptionHolder) itemHolder;
                final ActiveSubscription subscription = (ActiveSubscription) this.items.get(position);
                // Subscription rows number themselves from their position, so position 0 shows 1
                // and position 9 shows 10.
                if (subscription != null) {
                    holder.serialNoText.setText("" + (position + 1));
                    holder.planText.setText(subscription.getPlanTitle());
                    holder.purchaseDateText.setText(subscription.getPaymentTimestamp());
                    holder.fromText.setText(subscription.getStartDate());
                    holder.toText.setText(subscription.getExpireDate());
                }
                return;
            }
            case 1: {
                final ContinueWatchingHolder holder = (ContinueWatchingHolder) itemHolder;
                final ContinueWatchingModel model = (ContinueWatchingModel) this.items.get(position);
                if (model != null) {
                    holder.nameView.setText(model.name);
                    Glide.with(MyAppClass.appContext).load(model.imageUrl)
                            .placeholder(R.drawable.poster_placeholder).into(holder.imageView);
                    // Both listeners carry this adapter and the model. The last argument, 0 for
                    // the whole card and 1 for the remove icon, tells them apart.
                    holder.layout.setOnClickListener(new ContinueWatchingClickListener(this, model, 0));
                    holder.removeIcon.setOnClickListener(new ContinueWatchingClickListener(this, model, 1));
                }
                return;
            }
            case 2: {
                final CardViewHolder holder = (CardViewHolder) itemHolder;
                final EpiModel model = (EpiModel) this.items.get(position);
                final View downloadingText = holder.downloadingText;
                final TextView nameText = holder.nameText;
                // The downloading text, icon and size are reset first, because a recycled holder
                // may still show another file's state.
                downloadingText.setVisibility(View.GONE);
                final ImageView downloadIcon = holder.downloadIcon;
                downloadIcon.setVisibility(View.GONE);
                final TextView sizeText = holder.sizeText;
                sizeText.setText("");
                // The episode's stored path decides what the row shows. An existing file shows the
                // download icon and its size; a missing file shows a fixed message in the size
                // field.
                final String path = model.getpath();
                final File file = new File(path);
                if (file.exists()) {
                    downloadIcon.setVisibility(View.VISIBLE);
                    final long length = file.length();
                    final NumberFormat format = new DecimalFormat("0.00");
                    // The thresholds are powers of 1024. 2,621,440 bytes is at least 1,048,576 and
                    // below 1,073,741,824, so it shows 2621440 / 1048576 as "2.50 Mb"; 512 bytes
                    // shows "0.50 Kb".
                    final float size = length;
                    // Human-readable size; nothing is shown from one terabyte up.
                    sizeText.setText(size < 1.048576E06F ? format.format(size / 1024.0F) + " Kb"
                            : size < 1.0737418E09F ? format.format(size / 1.048576E06F) + " Mb"
                            : size < 1.0995116E12F ? format.format(size / 1.0737418E09F) + " Gb" : "");
                } else {
                    sizeText.setText("\u0641\u0627\u06cc\u0644 \u067e\u06cc\u062f\u0627 \u0646\u0634\u062f!");
                }
                downloadIcon.setOnClickListener(new OpenScreenClickListener(4, this, model));
                // Serial, season and episode go on three lines. When the season is null or empty,
                // the text is replaced by serial and episode on two lines.
                nameText.setText(model.getserial() + "\n" + model.getSeson() + "\n" + model.getEpi());
                if (model.getSeson() == null || model.getSeson().equals("")) {
                    nameText.setText(model.getserial() + "\n" + model.getEpi());
                }
                Glide.with(MyAppClass.appContext).load(model.getImageUrl())
                        .placeholder(R.drawable.poster_placeholder).into(holder.imageView);
                // The delete listener gets the position captured at bind time.
                holder.deleteIcon.setOnClickListener(new DeleteConfirmListener(this, position));
                return;
            }
            case 3: {
                final GenreCardHolder holder = (GenreCardHolder) itemHolder;
                final GenreModel model = (GenreModel) this.items.get(position);
                final TextView titleText = holder.titleText;
                final Button moreButton = holder.moreButton;
                titleText.setText(model.getName());
                final Context context = this.context;
                final List<CommonModels> list = model.getList();
                // A new horizontal poster adapter is built on every bind and run in "main" layout
                // mode. Its dataSource ends up as this section's list, and items starts as an
                // empty list.
                final PosterListAdapter posterAdapter = new PosterListAdapter(1);
                posterAdapter.dataSource = new ArrayList<>();
                posterAdapter.items = new ArrayList<>();
                posterAdapter.dataSource = list;
                posterAdapter.context = context;
                posterAdapter.layoutMode = "main";
                final RecyclerView innerList = holder.innerList;
                innerList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                innerList.setAdapter(posterAdapter);
                // Keeps up to 50 off-screen poster views in the inner list's cache.
                innerList.setItemViewCacheSize(50);
                // A recycled row drops the listener of its earlier bind before it gets its own.
                innerList.clearOnScrollListeners();
                innerList.addOnScrollListener(new PagingScrollListener(3, holder));
                // A description of "nomore" hides the more button and any other value shows it.
                // getdescription must not return null here.
                if (model.getdescription().equals("nomore")) {
                    moreButton.setVisibility(View.GONE);
                } else {
                    moreButton.setVisibility(View.VISIBLE);
                }
                moreButton.setOnClickListener(new OpenScreenClickListener(5, this, model));
                // Colors come from this.context, which the genre constructor sets.
                moreButton.setTextColor(context.getResources().getColor(android.R.color.white));
                holder.background.setBackgroundColor(context.getResources().getColor(R.color.vulcan_blue));
                // Runs after the description check and can still hide the button: any stored
                // COUNTRY other than "IR" together with IP_CHECK "true" hides it.
                if (!Hawk.get("COUNTRY").equals("IR") && Hawk.get("IP_CHECK").equals("true")) {
                    moreButton.setVisibility(View.GONE);
                }
                return;
            }
            default: {
                // Fallback for any viewType other than 0 to 3.
                final InactiveSubscriptionHolder holder = (InactiveSubscriptionHolder) itemHolder;
                final InactiveSubscription subscription = (InactiveSubscription) this.items.get(position);
                if (subscription != null) {
                    holder.serialNoText.setText("" + (position + 1));
                    holder.planText.setText(subscription.getPlanTitle());
                    holder.purchaseDateText.setText(subscription.getPaymentTimestamp());
                    holder.fromText.setText(subscription.getStartDate());
                    holder.toText.setText(subscription.getExpireDate());
                }
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewTypeArg) {
        switch (this.viewType) {
            case 0: {
                final View inflate = LayoutInflater.from(this.context).inflate(R.layout.active_subscription_layout, viewGroup, false);
                // SubscriptionHolder gets this adapter along with the view. The other kinds have
                // their views filled in here.
                return new SubscriptionHolder(this, inflate);
            }
            case 1: {
                final View inflate = ViewUtils.inflateView(viewGroup, R.layout.card_continue_watching, viewGroup, false);
                final ContinueWatchingHolder continueWatchingHolder = new ContinueWatchingHolder(inflate);
                (continueWatchingHolder.nameView = (TextView) inflate.findViewById(R.id.name)).setSelected(true);
                continueWatchingHolder.imageView = (ImageView) inflate.findViewById(R.id.image);
                continueWatchingHolder.layout = (RelativeLayout) inflate.findViewById(R.id.lyt_parent);
                continueWatchingHolder.removeIcon = (ImageView) inflate.findViewById(R.id.delete);
                return continueWatchingHolder;
            }
            case 2: {
                final View inflate = ViewUtils.inflateView(viewGroup, R.layout.item_downloaded, viewGroup, false);
                final CardViewHolder cardViewHolder = new CardViewHolder(inflate);
                cardViewHolder.nameText = (TextView) inflate.findViewById(R.id.name);
                cardViewHolder.deleteIcon = (ImageView) inflate.findViewById(R.id.delet_file);
                cardViewHolder.imageView = (ImageView) inflate.findViewById(R.id.image);
                cardViewHolder.sizeText = (TextView) inflate.findViewById(R.id.download_size);
                cardViewHolder.downloadingText = (TextView) inflate.findViewById(R.id.is_downloading);
                cardViewHolder.downloadIcon = (ImageView) inflate.findViewById(R.id.download_icon);
                return cardViewHolder;
            }
            case 3: {
                final View inflate = ViewUtils.inflateView(viewGroup, R.layout.card_genre_home, viewGroup, false);
                final GenreCardHolder genreCardHolder = new GenreCardHolder(inflate);
                genreCardHolder.titleText = (TextView) inflate.findViewById(R.id.tv_name);
                genreCardHolder.innerList = (RecyclerView) inflate.findViewById(R.id.recyclerView);
                genreCardHolder.moreButton = (Button) inflate.findViewById(R.id.btn_more);
                genreCardHolder.background = (LinearLayout) inflate.findViewById(R.id.backgenre);
                genreCardHolder.image = (ImageView) inflate.findViewById(R.id.image);
                return genreCardHolder;
            }
            default: {
                final View inflate = LayoutInflater.from(this.context).inflate(R.layout.subscription_layout, viewGroup, false);
                final InactiveSubscriptionHolder inactiveSubscriptionHolder = new InactiveSubscriptionHolder(inflate);
                inactiveSubscriptionHolder.serialNoText = (TextView) inflate.findViewById(R.id.serial_no_tv);
                inactiveSubscriptionHolder.planText = (TextView) inflate.findViewById(R.id.plan_tv);
                inactiveSubscriptionHolder.purchaseDateText = (TextView) inflate.findViewById(R.id.purchase_date_tv);
                inactiveSubscriptionHolder.fromText = (TextView) inflate.findViewById(R.id.from_tv);
                inactiveSubscriptionHolder.toText = (TextView) inflate.findViewById(R.id.to_tv);
                return inactiveSubscriptionHolder;
            }
        }
    }

    /**
     * Genre section constructor. It fixes viewType at 3 and sets both items and context, which
     * that mode needs.
     */
    public HomeContentAdapter(final Context context, final ArrayList items) {
        this.viewType = 3;
        this.items = items;
        this.context = context;
    }
}
