package app.measurement;

/** Stand-in for an internal of play-services-measurement that no served package holds publicly; only the members the first commit's dead cases call. */
public class MeasurementService {
    public MeasurementStore store;

    public static void checkInitialized(Object component) {
    }

    public void prepare() {
    }

    public ConsentSettings getConsent(String appId) {
        return null;
    }

    public AppRecord getAppRecord(AppMetadata appInfo) {
        return null;
    }

    public Logger i() {
        return null;
    }

    /** The app record read for an app id. */
    public static class AppRecord {
        public String getAppInstanceId() {
            return null;
        }
    }

    /** The service's log; x is one of its levels (the use does not show which). */
    public static class Logger {
        public Level x;
    }

    /** One level of the service's log; a writes a message. */
    public static class Level {
        public void a(String message) {
        }
    }
}
