/*
 * Animates the height of a season row's episode container. An animator built elsewhere sends
 * integer values, and each update writes the value into the container's layout params and asks for
 * a new layout pass. SeasonToggleListener attaches one instance per expand or collapse and passes
 * kinds 0 to 3, and all of those kinds behave the same way.
 */
package app.adapters;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

/**
 * Applies each animated value. Kinds 0 to 4 set a SeasonViewHolder's episode container height in
 * pixels. Any other kind does nothing.
 */
public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Selects the switch branch. SeasonToggleListener passes 0 and 2 for collapses and 1 and 3 for
     * expands.
     */
    public final int kind;
    /**
     * Every handled branch casts this to SeasonViewHolder, so any other object throws
     * ClassCastException on the first update for kinds 0 to 4.
     */
    public final Object target;

    public AnimationUpdateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0: {
                SeasonViewHolder holder = (SeasonViewHolder) this.target;
                // The cast assumes the animator was built with ValueAnimator.ofInt; an animator
                // that yields Float values would throw here.
                int value = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams lp = holder.episodesContainer.getLayoutParams();
                lp.height = value;
                // Setting lp.height alone does not resize the view. requestLayout makes the parent
                // measure it again, so during a collapse the height steps down, for example 240,
                // then 180, and on toward 0.
                holder.episodesContainer.requestLayout();
                break;
            }
            case 1: {
                SeasonViewHolder holder = (SeasonViewHolder) this.target;
                int value = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams lp = holder.episodesContainer.getLayoutParams();
                lp.height = value;
                holder.episodesContainer.requestLayout();
                break;
            }
            case 2: {
                SeasonViewHolder holder = (SeasonViewHolder) this.target;
                int value = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams lp = holder.episodesContainer.getLayoutParams();
                lp.height = value;
                holder.episodesContainer.requestLayout();
                break;
            }
            case 3: {
                SeasonViewHolder holder = (SeasonViewHolder) this.target;
                int value = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams lp = holder.episodesContainer.getLayoutParams();
                lp.height = value;
                holder.episodesContainer.requestLayout();
                break;
            }
            case 4: {
                SeasonViewHolder holder = (SeasonViewHolder) this.target;
                int value = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams lp = holder.episodesContainer.getLayoutParams();
                lp.height = value;
                holder.episodesContainer.requestLayout();
                break;
            }
            default: {

            }
        }

    }
}
