/*
 * Lists the seasons of a details screen as collapsible cards, each holding a horizontal row of
 * episodes. Binding colors each card header by its name prefix and expands exactly one card:
 * position 0 when the season's name equals the literal below, and otherwise the last position.
 * expandSeason fills the episode row, and seasons with more than 50 episodes get a page selector
 * whose GenreAdapter reads back this adapter and the shared page list. collapseSeason animates a
 * card shut and clears the static expanded position. Header coloring depends on bind order,
 * because lastPrefix and colorIndex persist between binds.
 */
package app.adapters;

import android.animation.ValueAnimator;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ViewUtils;
import films.serfil.appx.DetailsActivity;
import films.serfil.appx.R;
import films.serfil.appx.models.EpiModel;
import films.serfil.appx.models.SesonModel;
import films.serfil.appx.models.single_details.Genre;

import java.util.ArrayList;
import java.util.List;

public final class SeasonAdapter extends RecyclerView.Adapter {

    /**
     * Used for resources, as the context of layout managers, and as the playHost of each
     * EpisodeAdapter.
     */
    public final DetailsActivity activity;

    /**
     * This adapter's own seasons, so a second details screen does not change the first one's.
     */
    public List seasons;

/**
 * Static, so every SeasonAdapter instance shares this value; 100 stands for "no season expanded"
 * and is restored by collapseSeason.
 */
public static int expandedPosition = 100 ;

    /**
     * Name prefix of the last card bound, up to six characters; empty only before the first bind.
     */
    public String lastPrefix= "";

    /**
     * Raised each time the prefix changes; colorForIndex sets it back to 0 once it reaches 6.
     */
    public int colorIndex = 0;
    public ValueAnimator heightAnimator;

    /**
     * Height in dp for the expand animation, raised to 255 for paged seasons and never set back to
     * 205 afterwards.
     */
    public float itemHeight = 205F;
   /**
    * One list instance is cleared and refilled on each paged expansion, and it is handed to every
    * GenreAdapter created here.
    */
   public final ArrayList pageGenres = new ArrayList<Genre>();
 /**
  * A single-element array holding the holder most recently expanded during binding.
  */
 public final SeasonViewHolder[] expandedHolder = {null};


    public SeasonAdapter(DetailsActivity mainActivity, List<SesonModel> list) {
        super();
        activity = mainActivity;
        this.seasons = list;
}

    @Override
    public final int getItemCount() {
        return seasons.size();
    }
    /**
     * Returns the color at the index passed in, so even indexes give gnt_gray and odd ones
     * gnt_gray2. The field reset only affects later calls, because the argument has already been
     * evaluated.
     */
    public final int colorForIndex(int index) {
        int[] colors = {
                R.color.gnt_gray,
                R.color.gnt_gray2,
                R.color.gnt_gray,
                R.color.gnt_gray2,
                R.color.gnt_gray,
                R.color.gnt_gray2,
                R.color.gnt_gray

        };

        if (colorIndex >= 6) {
            colorIndex = 0;
        }


        return colors[index];
    }
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SeasonViewHolder seasonViewHolder = (SeasonViewHolder) viewHolder;

        SesonModel data = (SesonModel)seasons.get(position);
        TextView v = seasonViewHolder.titleView;

        ImageView imageView = seasonViewHolder.moreButton;
        View view_episodes = seasonViewHolder.episodesContainer;
        LinearLayout view_more = seasonViewHolder.moreLayout;
        v.setText((CharSequence)data.getName());

        // Seasons whose names share the same six-character prefix keep the same background color
        if (!lastPrefix.equals("")) {

            // Names of six or more characters are compared by their first six characters, and
            // shorter names are compared whole.
            if (data.getName().length() > 5) {

                if (data.getName().substring(0, 6).equals(lastPrefix)) {
                    view_more.setBackgroundResource(colorForIndex(colorIndex));
                } else {
                    view_more.setBackgroundResource(colorForIndex(++colorIndex));
                    lastPrefix = data.getName().substring(0, 6);
                }
            }
            else {



                if (data.getName().equals(lastPrefix)) {
                    view_more.setBackgroundResource(colorForIndex(colorIndex));
                } else {
                    view_more.setBackgroundResource(colorForIndex(++colorIndex));
                    lastPrefix = data.getName();
                }
            }
        } else {
            view_more.setBackgroundResource(colorForIndex(colorIndex));
            if (data.getName().length() > 5) {
                lastPrefix = data.getName().substring(0, 6);
            } else {
                lastPrefix = data.getName();
            }
        }


        // With this season name, only the card at position 0 is shown expanded and every other
        // card is hidden.
        if (data.getName().equals("تماشا + دانلود") ) {
            if (position == 0) {
                view_episodes.setVisibility(View.VISIBLE);
                imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.minus_box_outline));

               // Binding an expanded card rebuilds its episode adapters each time, because
               // expandSeason always creates new ones.
               expandSeason(seasonViewHolder, position);
                expandedHolder[0] = seasonViewHolder;
            } else {
                view_episodes.setVisibility(View.GONE);
            }

        } else {
    // For any other name, only the last card in the list is expanded.
    if ((position+1) == seasons.size()) {


                view_episodes.setVisibility(View.VISIBLE);
                imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.minus_box_outline));

                expandSeason(seasonViewHolder, position);
                expandedHolder[0] = seasonViewHolder;
            } else {
                view_episodes.setVisibility(View.GONE);
            }
        }

        Log.e("ConfigError : ", String.valueOf(data.getList().size()));
        // 205 dp at density 2.0 gives 410 px. The animator is rebuilt on every
        // bind but not started here.
        this.heightAnimator = ValueAnimator.ofInt(new int[]{0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, itemHeight, activity.getResources().getDisplayMetrics())});

        // The header layout and the more button each get a SeasonToggleListener for the same
        // holder and position, with mode 0 and mode 1.
        view_more.setOnClickListener(new SeasonToggleListener(this, seasonViewHolder, position, 0));
        imageView.setOnClickListener(new SeasonToggleListener(this, seasonViewHolder, position, 1));

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = ViewUtils.inflateView(viewGroup, R.layout.card_seson, viewGroup, false);
        SeasonViewHolder seasonViewHolder = new SeasonViewHolder(view);
        seasonViewHolder.titleView = (TextView) view.findViewById(R.id.tv_name);
        seasonViewHolder.episodesRecycler  = (RecyclerView) view.findViewById(R.id.recyclerView);
        seasonViewHolder.moreButton  = (ImageView) view.findViewById(R.id.btn_more);
        seasonViewHolder.moreLayout  = (LinearLayout) view.findViewById(R.id.more);

        seasonViewHolder.pagesRecycler  = (RecyclerView) view.findViewById(R.id.recyclerViewpages);
        seasonViewHolder.episodesContainer  = (RelativeLayout) view.findViewById(R.id.sesonepisodes);

        return seasonViewHolder;
    }




    /**
     * Collapses only when the given position differs from the shared expandedPosition. The
     * container height animates from its measured value to 0 over 400 ms, with the update and end
     * listeners driven by the same holder. expandedPosition goes back to 100 once the animation
     * has been started.
     */
    public final void collapseSeason(SeasonViewHolder seasonViewHolder, int position) {
        if (seasonViewHolder != null) {
           if (expandedPosition != position) {
             seasonViewHolder.moreButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.plus_box_outline));
               ValueAnimator ofInt = ValueAnimator.ofInt(new int[]{seasonViewHolder.episodesContainer.getMeasuredHeight(), 0});
                ofInt.setDuration(400);
               ofInt.addUpdateListener(new AnimationUpdateListener(4, seasonViewHolder));
               ofInt.addListener(new HideAnimatorListener(seasonViewHolder, 2));
               ofInt.start();
              expandedPosition = 100;
            }
         }
    }

    /**
     * Fills the holder's episode row from the season at index and marks that season as loaded.
     */
    public final void expandSeason(SeasonViewHolder uiHolder, int index) {
        RecyclerView recyclerView = uiHolder.episodesRecycler;


        SesonModel data = (SesonModel)seasons.get(index);



       // Seasons with more than 50 episodes are split into pages of 50, starting on the first page
       if (((SesonModel)seasons.get(index)).getList().size() > 50) {
           itemHeight = 255F;
           this.heightAnimator = ValueAnimator.ofInt(new int[]{0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, itemHeight, activity.getResources().getDisplayMetrics())});

           RecyclerView recyclerViewpages = uiHolder.pagesRecycler;
           recyclerViewpages.setVisibility(View.VISIBLE);
           pageGenres.clear();

           ((SesonModel)seasons.get(index)).setpages((int)Math.ceil((double) data.getList().size() /  (double) 50));
   for (int i =0; i < ((SesonModel)seasons.get(index)).getpages();i++) {

           Genre genre2 = new Genre();

           genre2.setGenreId(String.valueOf(i));
           genre2.setName("");
           genre2.setUrl("");
           pageGenres.add(genre2);
       }
           // The GenreAdapter receives the holder and the season index so a page tap can swap the
           // episodes; its context field is set to this adapter right after it is attached.
           GenreAdapter adapter2 = new GenreAdapter(pageGenres,uiHolder,index);
           recyclerViewpages.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
           recyclerViewpages.setAdapter(adapter2);
           adapter2.context = this;
           recyclerViewpages.setItemViewCacheSize(25);
           ArrayList<EpiModel> newlist = new ArrayList<>();
           // Only the first page, episodes 0 to 49, is shown until another page is chosen.
           for (int j = 0;j < 50;j++) {
               newlist.add((EpiModel)((SesonModel)seasons.get(index)).getList().get(j));
           }
           EpisodeAdapter episodesAdapter = new EpisodeAdapter(this.activity, newlist);
           recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
           recyclerView.setAdapter(episodesAdapter);
           recyclerView.setItemViewCacheSize(50);
           episodesAdapter.playHost = this.activity;
       } else {
           // Seasons of 50 episodes or fewer pass their whole episode list without paging, and the
           // pages row is not touched.
           EpisodeAdapter episodesAdapter = new EpisodeAdapter(this.activity, data.getList());
           recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
           recyclerView.setAdapter(episodesAdapter);
           recyclerView.setItemViewCacheSize(50);
           episodesAdapter.playHost = this.activity;
       }

        ((SesonModel)seasons.get(index)).setloaded(1);

    }



}
