package core;

/** Stand-in for an internal of Firebase messaging that no served package holds publicly; only the members the first commit's dead cases call. */
public class SyncTask {
    public void start() {
    }
}
