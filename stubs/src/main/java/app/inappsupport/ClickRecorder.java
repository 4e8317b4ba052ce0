package app.inappsupport;

import app.inappmetrics.ClickEventHandler;
import app.inappmodel.MessageAction;

/** Stand-in for an internal of Firebase in-app messaging (display) that no served package holds publicly; only the members the first commit's dead cases call. */
public class ClickRecorder {
    public ClickRecorder(ClickEventHandler handler, MessageAction action) {
    }
}
