package i8;

import android.app.Activity;

/** Stand-in for an internal of Firebase in-app messaging (display) that no served package holds publicly; only the members the first commit's dead cases call. */
public class b_2 {
    public d r;
    public Activity p;
}
