package app.adapters;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

/**
 * Applies each animated value. Kinds 0 to 4 set a SeasonViewHolder's episode container height in
 * pixels. Any other kind drives a DefaultTimeBar.
 */
public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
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
                // These kinds need an int-valued animator such as ValueAnimator.ofInt. A float
                // animator would fail this Integer cast.
                int value = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams lp = holder.episodesContainer.getLayoutParams();
                lp.height = value;
                // Changing the layout params alone does not re-measure the view, so a layout pass
                // is requested on every frame.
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
                DefaultTimeBar bar = (DefaultTimeBar) this.target;
                int thumbRadius = DefaultTimeBar.a0;
                // This branch needs a float-valued animator; an int-valued one fails the Float
                // cast.
                bar.O = (Float) valueAnimator.getAnimatedValue();
                bar.invalidate(bar.k);

            }
        }

    }
}
