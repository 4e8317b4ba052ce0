package effects;

import android.view.View;

/** Stand-in for a library's view-collapse helper that no served package holds publicly; only the members the first commit's dead case (AnimatorActionListener kind 14) uses. */
public class CollapsingViewHelper {
    public View view;
    public long animationDuration;
}
