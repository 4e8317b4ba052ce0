/*
 * Handles taps on a season header and on an episode-page chip. Kinds 0 and 1 toggle a season row.
 * A visible episode list shrinks from its measured height to 0 and is then hidden. A hidden list
 * is filled by SeasonAdapter.expandSeason and animated open with the adapter's heightAnimator, and
 * then the row that was open before is closed through collapseSeason. The one-element array
 * expandedHolder records which row is open. Kind 2 fills the season row's horizontal list with one
 * page of up to 50 episodes and moves the highlight to the tapped chip.
 */
package app.adapters;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.app.AppCompatActivity;
import films.serfil.appx.DetailsActivity;
import films.serfil.appx.R;
import films.serfil.appx.models.EpiModel;
import films.serfil.appx.models.SesonModel;
import films.serfil.appx.utils.MyAppClass;

import java.util.ArrayList;

public final class SeasonToggleListener implements View.OnClickListener {
    /**
     * Kinds 0 and 1 come from the second constructor. The first constructor always sets 2.
     */
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final int position;

    /**
     * Used for page chips. The holder is the chip, and the season row itself comes from the
     * GenreAdapter's source field.
     */
    public SeasonToggleListener(GenreAdapter genreAdapter, int position, TextHolder holder) {
        this.kind = 2;
        this.adapter = genreAdapter;
        this.position = position;
        this.holder = holder;
    }

    public SeasonToggleListener(SeasonAdapter seasonAdapter, SeasonViewHolder holder, int position, int kind) {
        this.kind = kind;
        this.adapter = seasonAdapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                SeasonAdapter seasonAdapter = (SeasonAdapter) this.adapter;
                SeasonViewHolder holder = (SeasonViewHolder) this.holder;
                SeasonViewHolder[] previous = seasonAdapter.expandedHolder;
                AppCompatActivity activity = seasonAdapter.activity;
                View episodesContainer = holder.episodesContainer;
                ImageView moreButton = holder.moreButton;
                int position = this.position;

                // Visibility decides the direction. The container stays VISIBLE until the collapse
                // animator ends, so a second tap during a collapse starts another collapse rather
                // than an expand.
                if (episodesContainer.getVisibility() == View.VISIBLE) {
                    // expandedPosition is static, so every SeasonAdapter instance shares it, and
                    // here it is set on collapse.
                    SeasonAdapter.expandedPosition = position;
                    moreButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.plus_box_outline));
                    // Starts from the size found in the last measure pass, so for example 320 px
                    // animates to 0 over 400 ms.
                    ValueAnimator collapseAnim = ValueAnimator.ofInt(episodesContainer.getMeasuredHeight(), 0);
                    collapseAnim.setDuration(400L);

                    collapseAnim.addUpdateListener(new AnimationUpdateListener(2, holder));
                    // Hiding waits until the animation ends so the shrink is visible first. GONE
                    // then removes the row's space.
                    collapseAnim.addListener(new HideAnimatorListener(holder, 0));
                    collapseAnim.start();
                } else {
                    seasonAdapter.expandSeason(holder, position);
                    moreButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.minus_box_outline));
                    // Each expand reuses the adapter's animator instead of creating a new one, and
                    // its start and end values are not set here.
                    ValueAnimator expandAnim = seasonAdapter.heightAnimator;
                    expandAnim.setDuration(400L);

                    expandAnim.addUpdateListener(new AnimationUpdateListener(3, holder));
                    expandAnim.start();
                    episodesContainer.setVisibility(View.VISIBLE);
                    // previous[0] is read before it is overwritten below, so collapseSeason
                    // receives the row recorded before this tap.
                    seasonAdapter.collapseSeason(previous[0], position);
                    // Recorded so the next expand can close this row.
                    previous[0] = holder;
                }
                break;
            }
            // Same toggle as kind 0, but it uses AnimationUpdateListener kinds 0 and 1 and
            // HideAnimatorListener kind 1. On expand, the icon changes after the animation starts
            // instead of before.
            case 1: {
                SeasonAdapter seasonAdapter = (SeasonAdapter) this.adapter;
                SeasonViewHolder holder = (SeasonViewHolder) this.holder;
                SeasonViewHolder[] previous = seasonAdapter.expandedHolder;
                AppCompatActivity activity = seasonAdapter.activity;
                View episodesContainer = holder.episodesContainer;
                ImageView moreButton = holder.moreButton;
                int position = this.position;

                if (episodesContainer.getVisibility() == View.VISIBLE) {
                    SeasonAdapter.expandedPosition = position;
                    moreButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.plus_box_outline));
                    ValueAnimator animator = ValueAnimator.ofInt(episodesContainer.getMeasuredHeight(), 0);
                    animator.setDuration(400L);

                    animator.addUpdateListener(new AnimationUpdateListener(0, holder));
                    animator.addListener(new HideAnimatorListener(holder, 1));
                    animator.start();
                } else {
                    seasonAdapter.expandSeason(holder, position);
                    ValueAnimator animator = seasonAdapter.heightAnimator;
                    animator.setDuration(400L);

                    animator.addUpdateListener(new AnimationUpdateListener(1, holder));
                    animator.start();
                    episodesContainer.setVisibility(View.VISIBLE);
                    moreButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.minus_box_outline));
                    seasonAdapter.collapseSeason(previous[0], position);

                    previous[0] = holder;
                }
                break;
            }
            default: {
                GenreAdapter genreAdapter = (GenreAdapter) this.adapter;
                TextHolder holder = (TextHolder) this.holder;
                TextHolder[] previous = (TextHolder[]) genreAdapter.selectedHolders;
                // The GenreAdapter's context field holds the SeasonAdapter. When it is null, the
                // tap does nothing at all, not even the highlight.
                SeasonAdapter seasonAdapter = (SeasonAdapter) genreAdapter.context;
                if (seasonAdapter != null) {
                    SeasonViewHolder holder1 = (SeasonViewHolder) genreAdapter.source;
                    // colorIndex selects the season within seasonAdapter.seasons.
                    int seasonIndex = genreAdapter.colorIndex;
                    DetailsActivity activity = seasonAdapter.activity;
                    int position = this.position;

                    // episodes are listed in pages of this size
                    final int PAGE_SIZE = 50;
                    // Page p starts at episode p times 50, so page 2 starts at index 100.
                    int start = position * PAGE_SIZE;
                    ArrayList<EpiModel> pageItems = new ArrayList<>();

                    // The last page is cut at the end of the list. With 120 episodes, 100 plus 50
                    // exceeds 120, so indices 100 to 119 are copied. A start at or past the size
                    // gives an empty page.
                    if (start + PAGE_SIZE > ((SesonModel) seasonAdapter.seasons.get(seasonIndex)).getList().size()) {
                        for (int i = start; i < ((SesonModel) seasonAdapter.seasons.get(seasonIndex)).getList().size(); ++i) {
                            pageItems.add((EpiModel) ((SesonModel) seasonAdapter.seasons.get(seasonIndex)).getList().get(i));
                        }
                    } else {
                        for (int i = start; i < start + PAGE_SIZE; ++i) {
                            pageItems.add((EpiModel) ((SesonModel) seasonAdapter.seasons.get(seasonIndex)).getList().get(i));
                        }
                    }

                    // A new adapter and a horizontal layout manager replace whatever the season
                    // row showed before.
                    EpisodeAdapter episodeAdapter = new EpisodeAdapter(activity, pageItems);
                    holder1.episodesRecycler.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
                    holder1.episodesRecycler.setAdapter(episodeAdapter);
                    episodeAdapter.playHost = activity;

                    // Only one chip stays highlighted: the previous chip gets the plain background
                    // back, then this chip gets the light one.
                    if (previous[0] != null) {
                        previous[0].titleText.setBackground(MyAppClass.appContext.getResources().getDrawable(R.drawable.bg_genre));
                    }
                    previous[0] = holder;
                    holder.titleText.setBackground(MyAppClass.appContext.getResources().getDrawable(R.drawable.bg_genre_lite));
                }
            }
        }
    }
}
