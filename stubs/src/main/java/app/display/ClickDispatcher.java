package app.display;

import app.messages.ClickTrackable;

/** Stand-in for an internal of Firebase in-app messaging display that no served package holds publicly; only the members the first commit's dead cases call. */
public class ClickDispatcher {
    public ShownMessage shownMessage;
    public ClickTrackable tracker;

    public static void dismiss(ClickDispatcher controller, Object host) {
    }

    /** The message on screen; only its campaign data is read. */
    public static class ShownMessage {
        public Campaign campaign;
    }

    /** The shown message's campaign data. */
    public static class Campaign {
        public String campaignId;
    }
}
