/*
 * Animator end listener whose behaviour depends on kind: for kinds 9 and 10 the end event is
 * dropped with no action, and any other kind falls through to AnimatorListenerAdapter's default
 * handling.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndListener extends AnimatorListenerAdapter {

    public final int kind;

    public AnimationEndListener(int kind) {
        this.kind = kind;
    }

    private final void onAnimationEndIgnored(Animator animation) {}

    private final void onAnimationEndSkipped(Animator animation) {}

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (this.kind) {
            case 9:
            case 10:
                return;
            default:
                super.onAnimationEnd(animation);
                return;
        }
    }
}
