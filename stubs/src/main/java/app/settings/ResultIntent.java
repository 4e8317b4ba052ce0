package app.settings;

/** Stand-in for an internal of Firebase in-app messaging (display) that no served package holds publicly; only the members the first commit's dead cases call. */
public class ResultIntent {
    public boolean isEnabled() {
        return false;
    }
}
