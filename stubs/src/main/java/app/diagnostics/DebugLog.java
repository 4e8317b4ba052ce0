package app.diagnostics;

/** Stand-in for an internal of Firebase in-app messaging (display) that no served package holds publicly; only the members the first commit's dead cases call. */
public class DebugLog {
    public static void log(String message) {
    }
}
