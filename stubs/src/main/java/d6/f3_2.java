package d6;

/** Stand-in for an internal of play-services-measurement that no served package holds publicly; only the members the first commit's dead cases call. */
public class f3_2 {
    public j_2 m;

    public static void H(Object component) {
    }

    public void a() {
    }

    public m1_2 N(String appId) {
        return null;
    }

    public AppRecord I(l3_2 appInfo) {
        return null;
    }

    public Logger i() {
        return null;
    }

    /** The app record read for an app id. */
    public static class AppRecord {
        public String K() {
            return null;
        }
    }

    /** The service's log. */
    public static class Logger {
        public LogChannel x;
    }

    /** One level of the service's log. */
    public static class LogChannel {
        public void a(String message) {
        }
    }
}
