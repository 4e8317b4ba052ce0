package providers;

/** Stand-in for an internal of Firebase/Dagger component wiring (not served here); only the members the first commit's dead cases call. */
public class ViewObserver {
}
