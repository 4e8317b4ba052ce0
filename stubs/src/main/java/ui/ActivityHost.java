package ui;

/** Stand-in for an internal of zxing-android-embedded (its finish-listener's activity holder) that no served package holds publicly; only the members the first commit's dead cases call. */
public class ActivityHost {
    public android.app.Activity activity;
}
