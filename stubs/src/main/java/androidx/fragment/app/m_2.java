package androidx.fragment.app;

/** Stand-in for an internal of AndroidX Fragment (package-private state of a newer release than the one served here); only the members the first commit's dead cases call. */
public class m_2 {
    public boolean k0;
    public android.app.Dialog o0;

    public android.view.View B() {
        return null;
    }
}
