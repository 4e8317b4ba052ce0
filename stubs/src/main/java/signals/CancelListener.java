package signals;

/** Stand-in for an internal of AndroidX (a cancellation callback) that no served package holds publicly under this name; only the members the first commit's dead cases call. */
public interface CancelListener {
    void onCancel();
}
