/*
 * Adapter for a list that shows either blog rows or video rows, fixed by the viewType given to its
 * constructor. In blog mode (0), each row shows a Blog's thumbnail, title and content, and its
 * more button routes a click with that Blog. In any other mode, each row plays a VideoAct's video
 * over a transformed background image, and its close icon and watch-now area get their own click
 * handlers. The caller must assign items, and for video rows also the static trailerActivity,
 * before the list asks for its count or binds a row.
 */
package app.adapters;

import app.listeners.ClickRouter;
import app.listeners.NavClickListener;
import app.listeners.ViewUtils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;

import films.serfil.appx.R;
import films.serfil.appx.TrailerActivity;
import films.serfil.appx.models.VideoAct;
import films.serfil.appx.models.home_content.Blog;
import films.serfil.appx.utils.MyAppClass;

import transform.BackgroundTransformation;

import java.util.ArrayList;

public final class BlogVideoAdapter extends RecyclerView.Adapter {
    /**
     * Shared by every instance. Binding a video row passes it to Glide as the load context, so it
     * must be assigned before any video row binds.
     */
    public static TrailerActivity trailerActivity;
    /**
     * Holds Blog objects when viewType is 0 and VideoAct objects otherwise, since binding casts
     * each entry. It starts null, so it must be assigned before the list asks for its count.
     */
    public ArrayList items;
    /**
     * Fixed at construction. 0 selects blog rows and every other value selects video rows, for
     * counting, attaching, creating and binding alike.
     */
    public final int viewType;

    public BlogVideoAdapter(final int viewType) {
        this.viewType = viewType;
    }

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        switch (this.viewType) {
            case 0:
                // Only blog mode adds a scroll listener, tagged with mode 0. A new one is added on
                // each attach.
                recyclerView.addOnScrollListener(new RecyclerScrollListener(this, 0));
                return;
            default:
                return;
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder itemHolder, final int n) {
        switch (this.viewType) {
            case 0: {
                // The cast holds because onCreateViewHolder builds a BlogViewHolder for the same
                // mode.
                final BlogViewHolder itemHolder2 = (BlogViewHolder) itemHolder;
                final Blog blog = (Blog) this.items.get(n);
                Glide.with(MyAppClass.appContext).load(blog.getthumbnail_url())
                        .placeholder(R.drawable.poster_placeholder).into(itemHolder2.thumbnail);
                itemHolder2.nameText.setText(blog.getpost_title());
                itemHolder2.descText.setText(blog.getcontent());
                // A new ClickRouter carrying this row's Blog replaces the listener from the
                // holder's earlier bind, so a recycled row acts on its current item.
                itemHolder2.moreButton.setOnClickListener(new ClickRouter(5, blog));
                return;
            }
            default: {
                final VideoViewHolder itemHolder3 = (VideoViewHolder) itemHolder;
                final VideoAct value = (VideoAct) this.items.get(n);
                Glide.with(BlogVideoAdapter.trailerActivity).load(value.ImageUrl)
                        .transform(new BackgroundTransformation()).into(itemHolder3.backgroundView);
                itemHolder3.titleView.setText(value.videoTitle);
                itemHolder3.playText.setText(value.ActionBtnText);
                // Each bind sets a new path and new prepared, completion, error and info
                // listeners. The prepared and info listeners get this holder, so they work on this
                // row's views.
                final VideoView videoView = itemHolder3.videoView;
                videoView.setVideoPath(value.videoURL);
                videoView.setOnPreparedListener(new VideoPreparedListener(itemHolder3));
                videoView.setOnCompletionListener(new LoopCompletionListener());
                videoView.setOnErrorListener(new VideoErrorListener());
                videoView.setOnInfoListener(new VideoBufferListener(itemHolder3));
                itemHolder3.closeIcon.setOnClickListener(new NavClickListener(3));
                itemHolder3.watchNowLayout.setOnClickListener(new ClickRouter(11, value));
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        switch (this.viewType) {
            case 0: {
                final View inflateView = ViewUtils.inflateView(viewGroup, R.layout.item_blog, viewGroup, false);
                final BlogViewHolder blogViewHolder = new BlogViewHolder(inflateView);
                // BlogViewHolder declares its own itemView, which hides the inherited field. Both
                // end up pointing at the same inflated view.
                blogViewHolder.itemView = inflateView;
                blogViewHolder.thumbnail = (ImageView) inflateView.findViewById(R.id.image);
                blogViewHolder.nameText = (TextView) inflateView.findViewById(R.id.name);
                blogViewHolder.descText = (TextView) inflateView.findViewById(R.id.desc);
                blogViewHolder.moreButton = (Button) inflateView.findViewById(R.id.more);
                return blogViewHolder;
            }
            default: {
                final View inflateView2 = ViewUtils.inflateView(viewGroup, R.layout.video, viewGroup, false);
                final VideoViewHolder videoViewHolder = new VideoViewHolder(inflateView2);
                videoViewHolder.videoView = (VideoView) inflateView2.findViewById(R.id.videoView);
                videoViewHolder.titleView = (TextView) inflateView2.findViewById(R.id.VideoTitle);
                videoViewHolder.playText = (TextView) inflateView2.findViewById(R.id.play_text);
                videoViewHolder.progressBar = (ProgressBar) inflateView2.findViewById(R.id.ProgreesVideo);
                videoViewHolder.watchNowLayout = (RelativeLayout) inflateView2.findViewById(R.id.watch_now_bt);
                videoViewHolder.backgroundView = (ImageView) inflateView2.findViewById(R.id.backgroundView);
                videoViewHolder.closeIcon = (ImageView) inflateView2.findViewById(R.id.close);
                return videoViewHolder;
            }
        }
    }
}
