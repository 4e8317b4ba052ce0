/*
 * Binds one of two row kinds, chosen by the type that the constructor fixes: comment cards or
 * poster grid cells. Comment mode reads GetCommentsModel rows from watchedList and keeps a Context
 * in source, which creation casts to DetailsActivity and stores in activity. Grid mode reads
 * CommonModels rows from the source list and uses activity for image loads and the details
 * transition. Grid binding compares each row id with the list stored under the Hawk key
 * "poster_watch" to show a seen marker, and seeds that key when it is absent. The isSeen field is
 * shared: comment-mode creation puts the card view in it, and grid binding puts a Boolean in it.
 */
package app.adapters;

import app.listeners.ClickHandler;
import app.listeners.ClickRouter;
import app.listeners.DetailsActionListener;
import app.listeners.ViewUtils;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import films.serfil.appx.DetailsActivity;
import films.serfil.appx.R;
import films.serfil.appx.models.CommonModels;
import films.serfil.appx.models.GetCommentsModel;
import films.serfil.appx.utils.MyAppClass;

import java.util.ArrayList;
import java.util.List;

/**
 * getItemCount, onBindViewHolder and onCreateViewHolder each switch on type the same way. A holder
 * built for one mode is therefore only ever bound by that same mode.
 */
public final class CommentGridAdapter extends RecyclerView.Adapter {

    // holds the inflated comment card for type 0 and the seen flag for type 1
    public Object isSeen;
    /**
     * Type 0 holds the Context, that creation also casts to DetailsActivity. Otherwise it holds the
     * List of CommonModels rows.
     */
    public Object source;
    /**
     * In grid mode the constructor sets this, and binding uses it for Glide and the transition
     * bundle. In comment mode, creation overwrites it with source cast to DetailsActivity.
     */
    public AppCompatActivity activity;
    /**
     * Comment mode reads its GetCommentsModel rows from here. Grid mode starts it empty and uses
     * it only as the seed list written to Hawk under "poster_watch".
     */
    public ArrayList watchedList;
    // 0: comments, otherwise: series grid
    public final int type;

    @Override
    public final int getItemCount() {
        int size;
        // Comment mode counts watchedList and grid mode counts the source list, matching the list
        // that binding indexes in each mode.
        switch (type) {
            case 0:
                size = this.watchedList.size();
                return size;
            default:
                size = ((List) this.source).size();
                return size;
        }

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        switch (this.type) {
            case 0:
                // Comment mode needs source to be a Context and watchedList to hold
                // GetCommentsModel rows before binding.
                final Context context = (Context) this.source;
                final CommentHolder holder = (CommentHolder) viewHolder;
                final GetCommentsModel model = (GetCommentsModel) this.watchedList.get(position);
                final TextView replyView = holder.replyView;
                final ImageView subscriberView = holder.subscriberView;
                final View spoilView = holder.spoilLayout;
                final View backView = holder.backLayout;
                final ImageView verifiedView = holder.verifiedView;
                final ImageView likedView = holder.likedView;
                // The reply count from getReplyId is shown in front of a fixed label.
                replyView.setText(model.getReplyId() + " پاسخ ");
                holder.nameView.setText(model.getUserName());
                holder.commentView.setText(model.getComments());
                // Only a non-null date is written to the view.
                if (model.getcomment_at() != null) {
                    holder.dateView.setText(model.getcomment_at());
                }
                // Reads the signed-in user id from "status_app".
                SharedPreferences sharedPreferences = context.getSharedPreferences("status_app", Context.MODE_PRIVATE);
                sharedPreferences.edit();
                // userId stays empty when the key is missing, and getString may still return null.
                // In both cases the check below sets neither background.
                String userId = "";
                if (sharedPreferences.contains("USER_COLUMN_USER_ID")) {
                    userId = sharedPreferences.getString("USER_COLUMN_USER_ID", null);
                }
                // the signed-in user's own comments get a different background
                if (userId != null && !userId.equals("")) {
                    if (userId.equals(model.getUserId())) {
                        backView.setBackground(context.getResources().getDrawable(R.drawable.dialog_radiusa_strok3));
                    } else {
                        backView.setBackground(context.getResources().getDrawable(R.drawable.dialog_radiusa_strok));
                    }
                }
                // The flag strings are compared exactly: "0" shows a thumb-down, "1" a thumb-up,
                // and any other value hides the icon. getis_liked, getspoil, getis_subscriber and
                // getis_admin must not return null, since equals is called on them.
                if (model.getis_liked().equals("0")) {
                    likedView.setVisibility(View.VISIBLE);
                    likedView.setImageResource(R.drawable.thumb_down);
                } else if (model.getis_liked().equals("1")) {
                    likedView.setVisibility(View.VISIBLE);
                    likedView.setImageResource(R.drawable.thumb_up);
                } else {
                    likedView.setVisibility(View.GONE);
                }
                if (model.getspoil().equals("1")) {
                    spoilView.setVisibility(View.VISIBLE);
                } else {
                    spoilView.setVisibility(View.GONE);
                }
                if (model.getis_subscriber().equals("1")) {
                    subscriberView.setVisibility(View.VISIBLE);
                } else {
                    subscriberView.setVisibility(View.GONE);
                }
                // Each bind sets new listeners, replacing the ones left from the row this holder
                // showed before.
                holder.showButton.setOnClickListener(new ClickRouter(7, holder));
                if (model.getis_admin().equals("1")) {
                    verifiedView.setVisibility(View.VISIBLE);
                } else {
                    verifiedView.setVisibility(View.GONE);
                }
                verifiedView.setOnClickListener(new ClickRouter(8, this));
                // Avatars load through the application context, with a placeholder shown until the
                // image arrives.
                Glide.with(MyAppClass.appContext).load(model.getUserImgUrl()).placeholder(R.drawable.ic_account_circle_black).into(holder.avatarView);
                // The reply label click passes this adapter and the row's model to ClickHandler
                // with code 2.
                replyView.setOnClickListener(new ClickHandler(2, this, model));
                return;
            default:
                final ArrayList watchLaterIds = this.watchedList;
                final AppCompatActivity hostActivity = this.activity;
                final SeriesGridHolder seriesHolder = (SeriesGridHolder) viewHolder;
                // Grid mode needs each element of source to be a CommonModels.
                final CommonModels seriesModel = (CommonModels) ((List) this.source).get(position);
                final TextView qualityTextView = seriesHolder.qualityView;
                final ImageView seenImageView = seriesHolder.seenView;
                final ImageView posterImageView = seriesHolder.posterView;
                ImageView persianImageView = seriesHolder.persianView;
                ImageView thirdImageView = seriesHolder.seriesPosterView2;
                ImageView secondImageView = seriesHolder.seriesPosterView;
                // getimdb is trimmed, so it must not be null. nameView holds the release_date_tv
                // view, which is why it gets the release date.
                qualityTextView.setText(seriesModel.getimdb().trim());
                seriesHolder.nameView.setText(seriesModel.getReleaseDate());
                seriesHolder.titleView.setText(seriesModel.getTitle());
                String persianText = seriesModel.getisPersian();
                // Only the exact string "true" shows the badge, and getisPersian must not be null.
                if (persianText.equals("true")) {
                    persianImageView.setVisibility(View.VISIBLE);
                } else {
                    persianImageView.setVisibility(View.GONE);
                }
                // DiskCacheStrategy.NONE keeps posters out of Glide's disk cache, so a load that
                // misses the memory cache fetches the URL again.
                Glide.with(hostActivity).load(seriesModel.getImageUrl()).placeholder(R.drawable.poster_placeholder).diskCacheStrategy(DiskCacheStrategy.NONE).into(posterImageView);

                String videoType = seriesModel.getVideoType();
                // Only "tvseries" rows show the two extra image views, and both load the same URL
                // as the main poster. Any other type hides them, so a recycled cell does not keep
                // them.
                if (videoType.equals("tvseries")) {
                    secondImageView.setVisibility(View.VISIBLE);
                    thirdImageView.setVisibility(View.VISIBLE);
                    Glide.with(hostActivity).load(seriesModel.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.NONE).into(secondImageView);
                    Glide.with(hostActivity).load(seriesModel.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.NONE).into(thirdImageView);
                } else {
                    secondImageView.setVisibility(View.GONE);
                    thirdImageView.setVisibility(View.GONE);
                }
                // The poster click goes to DetailsActionListener with the row, a slide-in and
                // slide-out animation bundle, and code 4.
                posterImageView.setOnClickListener(new DetailsActionListener(this, seriesModel, ActivityOptions.makeCustomAnimation(hostActivity, R.anim.slide_in_left, R.anim.slide_out_right).toBundle(), 4));
                // The list holds the one "0" entry that the stored list starts with.
                if (watchLaterIds.isEmpty()) {
                    watchLaterIds.add("0");
                }
                // isSeen is reset on every bind, so a match found for an earlier row never carries
                // over.
                isSeen = false;
                // Stored entries must be Strings. The loop does not stop at a match, but any match
                // sets the flag.
                List temp = (List) Hawk.get("poster_watch");
                if (temp != null) {
                    for (int i = 0; i < temp.size(); i++) {
                        if (((String) temp.get(i)).equals(seriesModel.getId())) {
                            isSeen = true;
                        }
                    }
                } else {
                    // With nothing stored yet, the seed list holding just "0" is saved, and this
                    // row stays unseen.
                    Hawk.put("poster_watch", watchLaterIds);
                }
                // The cast holds because this branch has just set isSeen to a Boolean.
                if ((Boolean) isSeen) {
                    seenImageView.setVisibility(View.VISIBLE);
                    return;
                } else {
                    seenImageView.setVisibility(View.GONE);
                    return;
                }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.type) {
            case 0:
                // source must be a DetailsActivity here, or the cast throws ClassCastException.
                activity = (DetailsActivity) ((Context) this.source);
                // isSeen holds the inflated card while the holder is filled, and each later
                // creation overwrites it.
                isSeen = ViewUtils.inflateView(viewGroup, R.layout.card_comment, viewGroup, false);
                CommentHolder holder = new CommentHolder((View) isSeen);
                holder.nameView = ((View) isSeen).findViewById(R.id.name);
                holder.avatarView = ((View) isSeen).findViewById(R.id.profile_img);
                holder.dateView = ((View) isSeen).findViewById(R.id.date);
                holder.commentView = ((View) isSeen).findViewById(R.id.comments);
                holder.replyView = ((View) isSeen).findViewById(R.id.tv_replay);
                holder.verifiedView = ((View) isSeen).findViewById(R.id.verified);
                holder.spoilLayout = ((View) isSeen).findViewById(R.id.spoil);
                holder.showButton = ((View) isSeen).findViewById(R.id.show);
                holder.likedView = ((View) isSeen).findViewById(R.id.liked_comment);
                holder.subscriberView = ((View) isSeen).findViewById(R.id.subscriber_badge);
                holder.backLayout = ((View) isSeen).findViewById(R.id.back);
                return holder;
            default:
                // Grid cells inflate item_grid_image_series, and every holder field is set before
                // the holder is returned.
                View inflateView = ViewUtils.inflateView(viewGroup, R.layout.item_grid_image_series, viewGroup, false);
                SeriesGridHolder holder2 = new SeriesGridHolder(inflateView);
                holder2.rootView = inflateView;
                holder2.posterView = inflateView.findViewById(R.id.image);
                holder2.seenView = inflateView.findViewById(R.id.seen);
                holder2.seriesPosterView = inflateView.findViewById(R.id.image2);
                holder2.seriesPosterView2 = inflateView.findViewById(R.id.image3);
                holder2.titleView = inflateView.findViewById(R.id.name);
                holder2.qualityView = inflateView.findViewById(R.id.quality_tv);
                holder2.nameView = inflateView.findViewById(R.id.release_date_tv);
                holder2.persianView = inflateView.findViewById(R.id.is_persian);
                return holder2;
        }
    }

    /**
     * Grid mode: type 1, a fresh empty watchedList, and the given items as the row list.
     */
    public CommentGridAdapter(AppCompatActivity activity, ArrayList items) {
        this.type = 1;
        this.watchedList = new ArrayList<>();
        this.source = items;
        this.activity = activity;
    }

    /**
     * Comment mode: only type is set here, so source and watchedList must be filled before the
     * RecyclerView first asks for a count.
     */
    public CommentGridAdapter() {
        this.type = 0;
    }
}
