package core;

import android.content.Intent;

/** Stand-in for an internal of Firebase messaging that no served package holds publicly; only the members the first commit's dead cases call. */
public class IntentCompleter {
    public static void complete(Intent intent) {
    }
}
