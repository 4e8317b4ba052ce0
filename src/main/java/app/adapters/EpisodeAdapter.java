/*
 * Binds a list of episodes to cards and drives which episode plays inside a DetailsActivity.
 * Binding loads the cover and thumbnail, reads a saved position from Hawk to show a seen marker,
 * toggles the preview and download controls, and wires click handlers that lead to playEpisode or
 * EpisodeActionClick. playEpisode hands the episode to playHost, updates the activity's detail
 * views and static stream URL, and moves the now-playing highlight. activeHolder[0] is the one row
 * marked as playing, and markInactive resets it before another row takes the mark.
 */
package app.adapters;

import app.listeners.ClickHandler;
import app.listeners.DetailsAnimatorListener;
import app.listeners.ViewUtils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import films.serfil.appx.DetailsActivity;
import films.serfil.appx.R;
import films.serfil.appx.models.EpiModel;
import films.serfil.appx.utils.MyAppClass;

import java.util.List;

/**
 * Adapter for episode cards. context must be a DetailsActivity, since both bind and create cast it.
 */
public final class EpisodeAdapter extends RecyclerView.Adapter {
    /**
     * Null until the first onCreateViewHolder. markInactive and EpisodeActionClick both
     * dereference it.
     */
    public DetailsActivity activity;
    public String streamUrl;
    public final Context context;
    /**
     * A single mutable slot for the holder currently styled as playing. A recycled holder may now
     * show another episode, but markInactive only restyles it.
     */
    public final EpisodeHolder[] activeHolder = new EpisodeHolder[1];
    public final List<EpiModel> episodes;
    /**
     * A scratch value shared by every bind. It is set from Hawk and cleared after use, so one
     * row's position does not leak into the next.
     */
    public long savedPosition = 0L;
    /**
     * Set from outside. While it is null, playEpisode skips the handoff but still updates the
     * activity for non-embed episodes.
     */
    public DetailsActivity playHost;

    public EpisodeAdapter(Context context, List<EpiModel> episodes) {
        this.context = context;
        this.episodes = episodes;
    }

    @Override
    public final int getItemCount() {
        return episodes.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        EpisodeHolder h = (EpisodeHolder) holder;
        final EpiModel model = episodes.get(position);

        TextView episodeName = h.episodeName;
        TextView playStatus = h.playStatus;
        ImageView seenIcon = h.seenIcon;
        ImageView previewImage = h.previewImage;
        TextView subtitleLabel = h.subLabel;
        Button downloadButton = h.downloadButton;

        episodeName.setText(model.getEpi());

        Glide.with(MyAppClass.instance).load(model.getImageUrl()).into(h.coverImage);

        RequestBuilder<Drawable> requestBuilder = Glide.with(MyAppClass.instance)
                .load(model.gettumbnail())
                .placeholder(R.drawable.poster_placeholder);
        requestBuilder.into(h.thumbnail);

        // For ghofl "2", a user with LOGGED set in status_app who passes com.bumptech.glide.d.o
        // also triggers com.bumptech.glide.d.q on the context.
        if (model.getghofl().equals("2")) {
            SharedPreferences statusPrefs = context.getSharedPreferences("status_app", Context.MODE_PRIVATE);
            SharedPreferences.Editor statusEditor = statusPrefs.edit();
            boolean isLoggedIn = statusPrefs.getBoolean("LOGGED", false);
            if (isLoggedIn && com.bumptech.glide.d.o((Activity) context))
                com.bumptech.glide.d.q(context);
        }

        // Hidden first because holders are recycled; only movie rows turn it back on, showing the
        // description.
        subtitleLabel.setVisibility(View.GONE);

        if (model.getvideo_type().equals("movie")) {
            // Saved positions are keyed by kind and id: a movie with id "42" reads "m_42", and any
            // other type reads "s_42". The cast assumes Hawk stored a Long.
            if (Hawk.get("m_" + model.getid()) != null) {
                savedPosition = (Long) Hawk.get("m_" + model.getid());
            }
            subtitleLabel.setVisibility(View.VISIBLE);
            subtitleLabel.setText(model.getdescription());
        } else {
            if (Hawk.get("s_" + model.getid()) != null) {
                savedPosition = (Long) Hawk.get("s_" + model.getid());
            }
        }

        if (savedPosition > 0) {
            seenIcon.setVisibility(View.VISIBLE);
            savedPosition = 0L;
        } else {
            seenIcon.setVisibility(View.GONE);
        }

        // The preview needs more than one non-blank character: " x " trims to length 1 and stays
        // hidden, while "ab" shows it.
        if (model.gettbligh() != null && model.gettbligh().trim().length() > 1) {
            previewImage.setVisibility(View.VISIBLE);
        } else {
            previewImage.setVisibility(View.GONE);
        }

        previewImage.setOnClickListener(new EpisodeActionClick(this, model, 0));
        // Tapping the whole row or the play button starts playback the same way, through
        // EpisodeClick.
        h.itemLayout.setOnClickListener(new EpisodeClick(this, h, model, position, 0));
        h.playButton.setOnClickListener(new EpisodeClick(this, h, model, position, 1));

        // A down value of "0" hides the button. The Hawk check below can hide it anyway, whenever
        // both INTERNAL_DOWNLOAD and EXTERNAL_DOWNLOAD are "false".
        if (model.getdown().equals("0")) {
            downloadButton.setVisibility(View.GONE);
        } else {
            downloadButton.setVisibility(View.VISIBLE);
        }

        if (Hawk.get("INTERNAL_DOWNLOAD").equals("false") && Hawk.get("EXTERNAL_DOWNLOAD").equals("false")) {
            downloadButton.setVisibility(View.GONE);
        }

        h.qrText.setOnClickListener(new ClickHandler(3, this, model));
        downloadButton.setOnClickListener(new EpisodeActionClick(this, model, 1));

        // 0 means no start episode. Otherwise the id is compared as text, so 17 highlights the
        // episode whose id is "17". Any other episode gets the default look, which a recycled
        // row that showed the playing episode must not keep.
        int startOffset = ((DetailsActivity) context).currentId;
        if (startOffset != 0 && model.getid().equalsIgnoreCase(String.valueOf(startOffset))) {
            markInactive(activeHolder[0]);
            episodeName.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            playStatus.setText("درحال پخش");
            playStatus.setVisibility(View.VISIBLE);
            activeHolder[0] = h;
        } else {
            episodeName.setTextColor(context.getResources().getColor(R.color.white));
            playStatus.setVisibility(View.GONE);
            h.playButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        activity = (DetailsActivity) context;

        View view = ViewUtils.inflateView(parent, R.layout.card_episode_item, parent, false);
        EpisodeHolder holder = new EpisodeHolder(view);

        holder.previewImage = view.findViewById(R.id.image_pre);
        holder.episodeName = view.findViewById(R.id.name);
        holder.subLabel = view.findViewById(R.id.sublabel);
        holder.playStatus = view.findViewById(R.id.play_status_tv);
        holder.itemLayout = view.findViewById(R.id.lyt_parent);
        holder.coverImage = view.findViewById(R.id.image);
        holder.thumbnail = view.findViewById(R.id.image2);
        holder.playButton = view.findViewById(R.id.play_episode);
        holder.seenIcon = view.findViewById(R.id.seen);
        holder.downloadButton = view.findViewById(R.id.episode_download);
        holder.qrText = view.findViewById(R.id.qr_code_send);

        return holder;
    }

    /**
     * Runs whenever the highlight moves. It disables the activity's static audio and video-sound
     * layouts even when there is no previous row (h is null).
     */
    public final void markInactive(EpisodeHolder h) {

        activity.getClass();
        DetailsActivity.audioLayout.setEnabled(false);
        DetailsActivity.videoSoundLayout.setEnabled(false);

        if (h != null) {
            h.episodeName.setTextColor(context.getResources().getColor(R.color.white));
            h.playStatus.setVisibility(View.GONE);
            h.playButton.setVisibility(View.VISIBLE);
        }
    }

    public final void playEpisode(EpisodeHolder holder, final EpiModel model, final int position) {
        // Embed episodes are only handed to playHost; the activity state and the row highlight
        // below change only for other server types.
        if (model.getServerType().equalsIgnoreCase("embed")) {
            if (playHost != null) {
                playHost.playEpisode("embed", model, position, episodes);
            }
        } else {
            if (playHost != null) {
                playHost.playEpisode("normal", model, position, episodes);
            }

            final DetailsActivity act = (DetailsActivity) context;

            // The current episode's progress is saved before the stream URL and detail texts
            // switch to the new one.
            act.saveWatchProgress();
            final String episodeNum = model.getEpi();
            final String seasonNum = model.getSeson();
            act.filmDetailsText.setText(episodeNum);
            act.filmDetailsText2.setText(seasonNum);
            final String url = model.getStreamURL();
            DetailsActivity.streamUrl = url;

            act.videoType = "";

            // Slides the description panel up by its own height over 500 ms;
            // DetailsAnimatorListener mode 0 gets the animation callbacks.
            act.descriptionLayout.animate().translationY(-act.descriptionLayout.getHeight()).setDuration(500).setListener(new DetailsAnimatorListener(act, 0));

            // The old row is unstyled before this one is styled, so at most one row shows the
            // playing text. Unlike bind, this also hides the play button.
            markInactive(activeHolder[0]);

            TextView episodeName = holder.episodeName;
            TextView playStatus = holder.playStatus;
            episodeName.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            playStatus.setText("درحال پخش");
            playStatus.setVisibility(View.VISIBLE);

            holder.playButton.setVisibility(View.GONE);

            activeHolder[0] = holder;
        }
    }
}
