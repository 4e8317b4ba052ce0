/*
 * Shows one notification card per Slide in slides, with its title, image and description. A card
 * gets a highlighted background when the slide's id appears in the list stored under the Hawk key
 * "notofocation_watch". slides must be set before the first count, and context before binding,
 * since the highlight drawable is read through it. The reply view's click goes to
 * ShowDialogClickListener with this adapter, the holder, the slide and code 2.
 */
package app.adapters;

import app.listeners.ShowDialogClickListener;
import app.listeners.ViewUtils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.bumptech.glide.Glide;

import films.serfil.appx.R;
import films.serfil.appx.models.home_content.Slide;
import films.serfil.appx.utils.MyAppClass;

import java.util.ArrayList;
import java.util.List;

public final class SlideAdapter extends RecyclerView.Adapter {

    public ArrayList slides;
    public Context context;
    public boolean enabled;
    public List watchedIds;
    public ArrayList items;
    public View cardView;

    @Override
    public final int getItemCount() {
        // slides must not be null when the RecyclerView asks for a count.
        return slides.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        NotifHolder holder = (NotifHolder) viewHolder;
        Slide slide = (Slide) slides.get(position);
        holder.titleView.setText(slide.getTitle());
        // Images load through the application context, with no placeholder.
        Glide.with(MyAppClass.appContext)
                .load(slide.getImageLink()).into(holder.imageView);

        // highlight slides whose id is in the stored watch list
        List watched = (List) Hawk.get("notofocation_watch");
        // The background starts plain, so a recycled card does not keep another slide's highlight.
        // Entries must be Strings, and the loop stops at the first match.
        holder.backLayout.setBackground(null);
        if (watched != null) {
            for (int i = 0; i < watched.size(); i++) {
                if (((String) watched.get(i)).equals(slide.getId())) {
                    holder.backLayout.
                            setBackground(context.getResources()
                                    .getDrawable(R.drawable.dialog_radiusa_strok));
                    break;
                }
            }
        }

        holder.descriptionView.setText(slide.getDescription());
        // A new listener on each bind replaces the one left from the holder's previous slide.
        holder.replyView.setOnClickListener(new ShowDialogClickListener(this, holder, slide, 2));

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // cardView is overwritten on each creation, so it only ever holds the last card inflated.
        cardView = ViewUtils.inflateView(viewGroup, R.layout.card_notif, viewGroup, false);

        NotifHolder holder = new NotifHolder(cardView);
        holder.titleView = cardView.findViewById(R.id.name);
        holder.parentLayout = cardView.findViewById(R.id.lyt_parent);
        holder.imageView = cardView.findViewById(R.id.profile_img);
        holder.descriptionView = cardView.findViewById(R.id.comments);
        holder.replyView = cardView.findViewById(R.id.tv_replay);
        holder.backLayout = cardView.findViewById(R.id.back);
        return holder;
    }
}
