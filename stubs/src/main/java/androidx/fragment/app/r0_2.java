package androidx.fragment.app;

/** Stand-in for an internal of AndroidX Fragment (package-private state of a newer release than the one served here); only the members the first commit's dead cases call. */
public class r0_2 {
    public void a() {
    }
}
