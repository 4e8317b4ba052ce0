package app.measurement;

/** Stand-in for an internal of play-services-measurement (session manager, logger, stored state) that no served package holds publicly; only the members the first commit's dead cases call. */
public class MeasurementHost {
    public PersistedState state;
    public Config config;
    public MeasurementLogger logger;
    public Object clock;
    public EventRecorder recorder;

    public static MeasurementHost getInstance(android.app.Service service, Object first, Object second) {
        return null;
    }

    public static void checkState(PersistedState state) {
    }

    public static void checkLogger(MeasurementLogger logger) {
    }

    public static void checkRecorder(EventRecorder recorder) {
    }

    public SessionManager getSessionManager() {
        return null;
    }

    public boolean isEnabled() {
        return false;
    }

    /** The measurement flags. */
    public static class Config {
        public boolean getFlag(String appId, Object flag) {
            return false;
        }
    }

    /** The session manager. */
    public static class SessionManager {
        public void resetSession() {
        }
    }
}
