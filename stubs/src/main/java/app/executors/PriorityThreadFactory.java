package app.executors;

import android.os.StrictMode;

/** Stand-in for an internal of Firebase common executors that no served package holds publicly; only the members the first commit's dead cases call. */
public class PriorityThreadFactory {
    public int priority;
    public StrictMode.ThreadPolicy threadPolicy;
}
