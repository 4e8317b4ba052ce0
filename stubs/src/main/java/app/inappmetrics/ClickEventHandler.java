package app.inappmetrics;

import app.inappevents.ClickEventType;

/** Stand-in for an internal of Firebase in-app messaging (display) that no served package holds publicly; only the members the first commit's dead cases call. */
public class ClickEventHandler {
    public Object dataCollection;
    public Object schedulers;
    public boolean initialized;

    public void recordEvent(ClickEventType type) {
    }

    public void initialize() {
    }

    public void logSkipped(String what) {
    }

    public static void subscribe(Object task, Object scheduler) {
    }
}
