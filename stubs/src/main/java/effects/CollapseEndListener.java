package effects;

import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

/** Stand-in for a library's view-collapse end listener that no served package holds publicly; only the constructor the first commit's dead case (AnimatorActionListener kind 14) calls. */
public class CollapseEndListener extends AnimatorListenerAdapter {
    public CollapseEndListener(CollapsingViewHelper helper, ViewGroup.LayoutParams layoutParams, int startHeight) {
    }
}
