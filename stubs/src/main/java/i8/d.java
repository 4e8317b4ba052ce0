package i8;

import android.app.Activity;

/** Stand-in for an internal of Firebase in-app messaging (display) that no served package holds publicly; only the members the first commit's dead cases call. */
public class d {
    public Message t;
    public g8.s_2 u;

    public static void a(d display, Activity activity) {
    }

    /** The shown message; only its campaign data is read. */
    public static class Message {
        public Campaign b;
    }

    /** The shown message's campaign data; m is its campaign id. */
    public static class Campaign {
        public String m;
    }
}
