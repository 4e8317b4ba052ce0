package motion;

/** Stand-in for a library animation controller that no served package holds publicly; only the member the first commit's dead default case of AnimatorActionListener calls. */
public class AnimationController {
    public void finish() {
    }
}
