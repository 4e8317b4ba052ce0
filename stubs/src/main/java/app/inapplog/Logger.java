package app.inapplog;

/** Stand-in for an internal of Firebase in-app messaging (display) that no served package holds publicly; only the members the first commit's dead cases call. */
public class Logger {
    public static void info(String message) {
    }

    public static void debug(String message) {
    }
}
