package app.fragment;

/** Stand-in for an internal of AndroidX Fragment (a special-effects operation, package-private in a newer release than the one served here); only the members the first commit's dead cases call. */
public class SpecialEffectsOperation {
    public void cancel() {
    }
}
