package app.datasource;

/** Stand-in for an internal of zxing-android-embedded that no served package holds publicly; only the members the first commit's dead cases call. */
public class CallbackHolder {
    public Object callback;
}
