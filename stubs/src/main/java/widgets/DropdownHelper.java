package widgets;

import android.animation.Animator;
import android.widget.Checkable;

/** Stand-in for Material's package-private dropdown end-icon helper, which no served package holds publicly; only the members the first commit's dead case (AnimatorActionListener kind 11) uses. */
public class DropdownHelper {
    public Checkable checkable;
    public boolean checked;
    public Animator animator;
}
