package app.inappdisplay;

import android.app.Activity;

/** Stand-in for an internal of Firebase in-app messaging (display) that no served package holds publicly; only the members the first commit's dead cases call. */
public class ClickDispatcher {
    public Object callbacks;
    public Object shownMessage;

    public void dismissMessage(Activity activity) {
    }
}
