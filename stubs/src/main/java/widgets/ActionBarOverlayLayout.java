package widgets;

/** Stand-in for the private animator state of AppCompat's ActionBarOverlayLayout, which no served package holds publicly; only the members the first commit's dead case (AnimatorActionListener kind 15) writes. */
public class ActionBarOverlayLayout {
    public Object G;
    public boolean u;
}
