package app.measurement;

/** Stand-in for an internal of play-services-measurement (session manager, logger, stored state) that no served package holds publicly; only the members the first commit's dead cases call. */
public class EventRecorder {
    public Object host;

    public void logEventWithFlags(String origin, String name, android.os.Bundle bundle, boolean flag, boolean flag2, long timeMillis) {
    }

    public void setUserProperty(long timeMillis, Object value, String origin, String name) {
    }

    public void logTimedEvent(long timeMillis, android.os.Bundle bundle, String origin, String name) {
    }
}
