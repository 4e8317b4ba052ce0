package app.configupdate;

/** Stand-in for an internal of Firebase Remote Config (not served here); only the members the first commit's dead cases call. */
public interface UpdateListener {
    void onError();
}
