package app.clicks;

import app.messages.ClickEventType;
import app.messages.ClickTrackable;

/** Stand-in for an internal of Firebase in-app messaging display that no served package holds publicly; only the members the first commit's dead cases call. */
public class ClickEventHandler implements ClickTrackable {
    public void impressionDetected() {
    }

    public void onDismiss(ClickEventType type) {
    }
}
