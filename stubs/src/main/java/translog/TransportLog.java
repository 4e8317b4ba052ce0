package translog;

/** Stand-in for an internal of Firebase datatransport that no served package holds publicly; only the members the first commit's dead cases call. */
public class TransportLog {
    public static String getTag(String tag) {
        return tag;
    }

    public static void debug(Object value, String tag, String format) {
    }

    public static void error(String tag, String message, Throwable error) {
    }
}
