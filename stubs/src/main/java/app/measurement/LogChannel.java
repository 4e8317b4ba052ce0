package app.measurement;

/** Stand-in for an internal of play-services-measurement (session manager, logger, stored state) that no served package holds publicly; only the members the first commit's dead cases call. */
public class LogChannel {
    public void logSingle(String message, Object arg) {
    }

    public void logPair(Object first, Object second, String message) {
    }

    public void logTriple(String message, Object first, Object second, Object third) {
    }

    public void log(String message) {
    }
}
