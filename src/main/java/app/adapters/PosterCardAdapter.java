/*
 * Shows a list of CommonModels items as poster cards, each with a title, a Glide-loaded image and
 * a rotating gradient background. The screen type picks which of two card layouts is inflated.
 * Tapping a card hands the item, along with this adapter, to OpenScreenClickListener with code 3.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;

import app.listeners.OpenScreenClickListener;
import app.listeners.ViewUtils;
import films.serfil.appx.R;
import films.serfil.appx.models.CommonModels;
import films.serfil.appx.utils.MyAppClass;

import java.util.ArrayList;
import java.util.List;

public final class PosterCardAdapter extends RecyclerView.Adapter {
    /**
     * Counts binds, not positions, so the same item can get a different gradient when it is bound
     * again after scrolling.
     */
    public int gradientIndex;
    /**
     * Compared case-insensitively with "home": a match uses layout_country_item, and anything else
     * uses layout_country_item_2.
     */
    public final String screenType;
    public final Context context;
   public final List items;

    public PosterCardAdapter(Context context, ArrayList items, String screenType) {
        this.context = context;
        this.items = items;
       this.screenType = screenType;

   }

   @Override
   public final int getItemCount() {
       return this.items.size();
   }

   @Override
   public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
       // A new RecyclerScrollListener with code 1 is added each time this adapter is attached to a
       // RecyclerView.
       recyclerView.addOnScrollListener(new RecyclerScrollListener(this, 1));
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
       // This cast holds because onCreateViewHolder always creates a PosterCardHolder.
       final PosterCardHolder posterCardHolder = (PosterCardHolder) viewHolder;
       CommonModels commonModels = (CommonModels) this.items.get(i);
       // A null item is skipped, so a recycled holder keeps whatever the last item bound to it
       // showed.
       if (commonModels != null) {
           View cardView = posterCardHolder.cardView;
           // Focus is requested on every bind, so the card bound most recently tends to end up
           // focused.
           cardView.requestFocus();
           posterCardHolder.nameView.setText(commonModels.getTitle());
           Glide.with(MyAppClass.appContext).load(commonModels.getImageUrl()).placeholder(R.drawable.poster_placeholder).into(posterCardHolder.iconView);
           // Cycle through the gradient backgrounds, one per bound item
           int[] gradients = {R.drawable.gradient_1, R.drawable.gradient_2, R.drawable.gradient_3, R.drawable.gradient_4, R.drawable.gradient_5, R.drawable.gradient_6};
           // Worked example: after six binds the index is 6 and resets to 0, so the seventh card
           // gets gradient_1 again.
           if (this.gradientIndex >= 6) {
               this.gradientIndex = 0;
           }
           int index = this.gradientIndex;
           int gradient = gradients[index];
           this.gradientIndex = index + 1;
           cardView.setBackgroundResource(gradient);
           cardView.setOnClickListener(new OpenScreenClickListener(3, this, commonModels));
       }
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
       View inflateView = ViewUtils.inflateView(viewGroup, this.screenType.equalsIgnoreCase("home") ? R.layout.layout_country_item : R.layout.layout_country_item_2, viewGroup, false);
       PosterCardHolder posterCardHolder = new PosterCardHolder(inflateView);
       posterCardHolder.nameView = (TextView) inflateView.findViewById(R.id.genre_name_tv);
       posterCardHolder.iconView = (ImageView) inflateView.findViewById(R.id.icon);
       posterCardHolder.cardView = (RelativeLayout) inflateView.findViewById(R.id.card_view);
       return posterCardHolder;
   }

        }
