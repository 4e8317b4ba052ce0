/*
 * Finishes the slide-out of the login screen's checkLayout that LoginCallback mode 2 starts. When
 * the animation ends, the layout is hidden and its translation is animated back to zero, so it is
 * in place if shown again. Mode 0 passes AnimationEndListener(11) to that reset, and any other
 * mode passes 12.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class SlideOutAnimListener extends AnimatorListenerAdapter {
    public final int mode;
    public final LoginCallback owner;

    public SlideOutAnimListener(LoginCallback owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 0:
                super.onAnimationEnd(animator);
                LoginCallback callback = this.owner;
                callback.activity.checkLayout.setVisibility(View.GONE);
                // Setting a new listener replaces this one on the view's shared animator, so the
                // end of the reset does not call back here.
                callback.activity.checkLayout.animate().translationX(0.0f).setListener(
                        new AnimationEndListener(11)
                );
                return;

            default:
                super.onAnimationEnd(animator);
                LoginCallback callback2 = this.owner;
                callback2.activity.checkLayout.setVisibility(View.GONE);
                callback2.activity.checkLayout.animate().translationX(0.0f).setListener(
                        new AnimationEndListener(12)
                );
        }
    }
}
