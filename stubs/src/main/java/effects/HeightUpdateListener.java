package effects;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

/** Stand-in for a library's view-collapse height updater that no served package holds publicly; only the constructor the first commit's dead case (AnimatorActionListener kind 14) calls. */
public class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public HeightUpdateListener(int kind, CollapsingViewHelper helper, ViewGroup.LayoutParams layoutParams) {
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
    }
}
