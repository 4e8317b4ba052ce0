/*
 * Hides a LinearLayout once an animation on it ends, then slides it back to translationX 0 while
 * it is hidden, so it sits at its resting position the next time it is shown. The kind given at
 * construction only picks the number handed to the AnimationEndListener that watches the reset
 * animation. Every branch does the same three steps in the same order.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.LinearLayout;

public final class HideViewAnimatorListener extends AnimatorListenerAdapter {

    /**
     * Picks the AnimationEndListener number. Values 0 to 5 pass through unchanged, and any other
     * value, for example -1 or 9, becomes 6.
     */
    public final int kind;

    public final LinearLayout layout;

    public HideViewAnimatorListener(LinearLayout layout, int kind) {
        this.kind = kind;
        this.layout = layout;
    }


    @Override
    public void onAnimationEnd(Animator animation) {
        // Every case is identical except for the number passed to AnimationEndListener, which
        // equals kind for 0 to 5.
        switch (kind) {
            case 0: {
                super.onAnimationEnd(animation);

                // GONE is set before the reset, so the slide back to 0 happens while the layout
                // takes no space and cannot be seen.
                layout.setVisibility(View.GONE);

                // The view's animator holds a single listener, so this call replaces whatever
                // listener it had, and the reset's end is reported only to the new
                // AnimationEndListener.
                layout.animate().translationX(0).setListener(new AnimationEndListener(0));

                break;
            }

            case 1: {
                super.onAnimationEnd(animation);

                layout.setVisibility(View.GONE);

                layout.animate().translationX(0).setListener(new AnimationEndListener(1));

                break;
            }

            case 2: {
                super.onAnimationEnd(animation);

                layout.setVisibility(View.GONE);

                layout.animate().translationX(0).setListener(new AnimationEndListener(2));

                break;
            }

            case 3: {
                super.onAnimationEnd(animation);

                layout.setVisibility(View.GONE);

                layout.animate().translationX(0).setListener(new AnimationEndListener(3));

                break;
            }

            case 4: {
                super.onAnimationEnd(animation);

                layout.setVisibility(View.GONE);

                layout.animate().translationX(0).setListener(new AnimationEndListener(4));

                break;
            }

            case 5: {
                super.onAnimationEnd(animation);

                layout.setVisibility(View.GONE);

                layout.animate().translationX(0).setListener(new AnimationEndListener(5));

                break;
            }

            default: {
                super.onAnimationEnd(animation);

                layout.setVisibility(View.GONE);

                layout.animate().translationX(0).setListener(new AnimationEndListener(6));

                break;
            }
        }
    }
}
