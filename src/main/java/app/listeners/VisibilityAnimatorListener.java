/*
 * Animator listener that sets the loader activity's shimmerLayout to GONE when the animation ends,
 * taking it out of layout. It reads holder.activity only at that moment, so the holder and its
 * activity must not be null by then.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Both branches hide shimmerLayout, so kind does not change what happens when the animation ends.
 */
public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {

    public final int kind;
    public final HomeContentLoader holder;

    public VisibilityAnimatorListener(HomeContentLoader activity, int index) {
        this.kind = index;
        this.holder = activity;
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        switch (this.kind) {
            case 0:
                this.holder.activity.shimmerLayout.setVisibility(View.GONE);
                break;

            default:
                this.holder.activity.shimmerLayout.setVisibility(View.GONE);
                break;
        }
    }
}
