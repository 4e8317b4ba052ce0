package androidx.fragment.app;

/** Stand-in for an internal of AndroidX Fragment (package-private state of a newer release than the one served here); only the members the first commit's dead cases call. */
public class q_2 {
    public Controller r;

    /** The host's fragment controller. */
    public static class Controller {
        public void K() {
        }
    }
}
