/*
 * Runs follow-up work when animations end or are cancelled on many screens. The integer kind given
 * at construction picks the branch, and the branch casts the stored target to the type it expects.
 * Most kinds only hide a shimmer, image or panel once its animation is over. The text-field and
 * login kinds also slide the hidden view back to X translation 0. Kind 11 starts the dropdown's
 * own animator, and kind 14 chains a height-shrinking animation. Any kind the switch does not list
 * finishes an AnimationController and detaches this listener.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import widgets.ActionBarOverlayLayout;

import widgets.HideBottomViewOnScrollBehavior;
import com.google.android.material.textfield.TextInputLayout;

import app.adapters.CommentHolder;
import app.adapters.GenreCardHolder;
import app.callbacks.ServerSelectionCallback;
import effects.CollapseEndListener;
import effects.CollapsingViewHelper;
import effects.HeightUpdateListener;
import films.serfil.appx.HomeActivityInternational;
import films.serfil.appx.ItemMovieActivity;
import app.genre.ContentCallback;
import app.genre.HomeFragment;
import motion.AnimationController;
import widgets.DropdownHelper;

public final class AnimatorActionListener extends AnimatorListenerAdapter {

    /**
     * Selects the branch in both callbacks. Values 0 to 16 have their own cases, and any other
     * value, negatives included, falls to the AnimationController branch.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on. Its run-time type must be the one that kind's case
     * casts to, or the callback throws ClassCastException.
     */
    public final Object target;

    public AnimatorActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Only kind 15 reacts to a cancel, and it does the same as its end branch, so that state
        // is reset whether the animation finishes or is cancelled. Every other kind keeps the
        // adapter's default.
        switch (this.kind) {
            case 15:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) this.target;
                actionBarOverlayLayout.G = null;
                actionBarOverlayLayout.u = false;
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                super.onAnimationEnd(animator);
                // The field has slid away by this point. Hiding it first and then animating
                // translationX back to 0 returns it to its resting place while it is invisible.
                View view = (TextInputLayout) this.target;
                view.setVisibility(View.GONE);
                view.animate().translationX(0.0F).setListener(new AnimationEndListener(7));
                return;
            // Kinds 1 to 5, 9, 10, 12 and 13 only set a view to GONE at the end of its animation,
            // each reaching that view through a different owner type.
            case 1:
                ((DetailsCallback) this.target).activity.shimmerLayout.setVisibility(View.GONE);
                return;
            case 2:
                ((DetailsCallback) this.target).activity.shimmerLayout.setVisibility(View.GONE);
                return;
            case 3:
                ((HomeContentLoader) this.target).activity.shimmerLayout.setVisibility(View.GONE);
                return;
            case 4:
                ((HomeActivityInternational) this.target).shimmerLayout.setVisibility(View.GONE);
                return;
            case 5:
                ((ItemMovieActivity) ((ServerSelectionCallback) this.target).owner).shimmerLayout.setVisibility(View.GONE);
                return;
            case 6: {
                super.onAnimationEnd(animator);
                // Kinds 6, 7 and 8 apply the same hide-then-reset pattern to the login, register
                // and forget panels, with end listeners 13, 14 and 15.
                LoginClickListener loginListener = (LoginClickListener) this.target;
                loginListener.loginActivity.loginLayout.setVisibility(View.GONE);
                loginListener.loginActivity.loginLayout.animate().translationX(0.0F).setListener(new AnimationEndListener(13));
                return;
            }
            case 7: {
                super.onAnimationEnd(animator);
                LoginClickListener loginListener = (LoginClickListener) this.target;
                loginListener.loginActivity.registerLayout.setVisibility(View.GONE);
                loginListener.loginActivity.registerLayout.animate().translationX(0.0F).setListener(new AnimationEndListener(14));
                return;
            }
            case 8: {
                super.onAnimationEnd(animator);
                LoginClickListener loginListener = (LoginClickListener) this.target;
                loginListener.loginActivity.forgetLayout.setVisibility(View.GONE);
                loginListener.loginActivity.forgetLayout.animate().translationX(0.0F).setListener(new AnimationEndListener(15));
                return;
            }
            case 9:
                ((CommentHolder) this.target).spoilLayout.setVisibility(View.GONE);
                return;
            case 10:
                ((GenreCardHolder) this.target).image.setVisibility(View.GONE);
                return;
            case 11:
                DropdownHelper dropdownHelper = (DropdownHelper) this.target;
                // The stored checked state is applied only after the first animation has ended,
                // and then the helper's second animator is started, so the two run one after the
                // other.
                dropdownHelper.checkable.setChecked(dropdownHelper.checked);
                dropdownHelper.animator.start();
                return;
            case 12:
                ((HomeFragment) this.target).shimmerLayout.setVisibility(View.GONE);
                return;
            case 13:
                ((ContentCallback) this.target).fragment.shimmerLayout.setVisibility(View.GONE);
                return;
            case 14:
                // Shrink the view's height down to one pixel.
                final int[] heights = new int[2];
                final CollapsingViewHelper helper = (CollapsingViewHelper) this.target;
                final View collapsingView = helper.view;
                final ViewGroup.LayoutParams layoutParams = collapsingView.getLayoutParams();
                // The start height is read at this moment, after the first animation. For a 240 px
                // view the animator runs 240 → 1 over helper.animationDuration, and
                // CollapseEndListener is also given 240. A view with height 0 animates from 0 up
                // to 1.
                heights[0] = collapsingView.getHeight();
                heights[1] = 1;
                ValueAnimator heightAnimator = ValueAnimator.ofInt(heights);
                heightAnimator.setDuration(helper.animationDuration);
                heightAnimator.addListener(new CollapseEndListener(helper, layoutParams, heights[0]));
                // HeightUpdateListener is handed the same LayoutParams instance that
                // CollapseEndListener receives.
                heightAnimator.addUpdateListener(new HeightUpdateListener(0, helper, layoutParams));
                heightAnimator.start();
                return;
            case 15:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) this.target;
                actionBarOverlayLayout.G = null;
                actionBarOverlayLayout.u = false;
                return;
            case 16:
                ((HideBottomViewOnScrollBehavior) this.target).c = null;
                return;
            default:
                ((AnimationController) this.target).finish();
                // Removing this listener after finish() means that a later end of the same
                // animator no longer reaches this branch.
                animator.removeListener(this);
                return;
        }
    }
}
