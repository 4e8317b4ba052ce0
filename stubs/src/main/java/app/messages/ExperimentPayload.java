package app.messages;

/** Stand-in for an internal of Firebase in-app messaging that no served package holds publicly; only the members the first commit's dead cases call. */
public class ExperimentPayload {
    public String getExperimentId() {
        return null;
    }

    public String getVariantId() {
        return null;
    }

    public String getTriggerEvent() {
        return null;
    }

    public long getStartTimeMillis() {
        return 0L;
    }

    public long getTriggerTimeoutMillis() {
        return 0L;
    }

    public long getTimeToLiveMillis() {
        return 0L;
    }
}
