/*
 * Hides a season row's episode container once its collapse animation finishes, so the row stops
 * taking space after the height reaches 0. SeasonToggleListener passes kinds 0 and 1, and every
 * kind does the same thing.
 */
package app.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class HideAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final SeasonViewHolder holder;

    public HideAnimatorListener(SeasonViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        SeasonViewHolder holder = this.holder;
        switch (this.kind) {
            case 0: {
                holder.episodesContainer.setVisibility(View.GONE);
                break;
            }
            case 1: {
                holder.episodesContainer.setVisibility(View.GONE);
                break;
            }
            default: {
                holder.episodesContainer.setVisibility(View.GONE);
            }
        }
    }
}
