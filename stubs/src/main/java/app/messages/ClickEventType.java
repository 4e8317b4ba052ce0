package app.messages;

/** Stand-in for an internal of Firebase in-app messaging display that no served package holds publicly; only the members the first commit's dead cases call. */
public enum ClickEventType {
    UNKNOWN_DISMISS_TYPE,
    AUTO,
    CLICK
}
