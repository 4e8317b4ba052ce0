package app.analytics;

/** Stand-in for an internal of ExoPlayer (AnalyticsCollector) that no served package holds publicly; only the members the first commit's dead cases call. */
public class AnalyticsDispatcher {
    public EventStamp createEventStamp() {
        return new EventStamp();
    }

    public void sendEvent(EventStamp eventStamp, int eventFlag, Object task) {
    }
}
