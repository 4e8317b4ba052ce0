package app.fragment;

/** Stand-in for an internal of androidx.fragment (SpecialEffectsController.Operation.State) that no served package holds publicly; only the members the first commit's dead cases call. */
public class VisibilityUtils {
    public static int ordinal(int state) {
        return state;
    }
}
