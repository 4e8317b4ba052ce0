package inapp;

import app.util.ConfigUpdateTask;
import core.MessageDisplay;

/** Stand-in for an internal of Firebase in-app messaging that no served package holds publicly; only the members the first commit's dead cases call. */
public class DisplayDispatcher {
    public MessageDisplay display;
    public ConfigUpdateTask updateTask;
}
