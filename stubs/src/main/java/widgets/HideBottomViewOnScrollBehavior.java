package widgets;

/** Stand-in for the private animator field of Material's HideBottomViewOnScrollBehavior, which no served package holds publicly; only the member the first commit's dead case (AnimatorActionListener kind 16) writes. */
public class HideBottomViewOnScrollBehavior {
    public Object c;
}
