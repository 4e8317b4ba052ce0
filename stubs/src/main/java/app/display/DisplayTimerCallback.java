package app.display;

/** Stand-in for an internal of Firebase in-app messaging display that no served package holds publicly; only the members the first commit's dead cases call. */
public class DisplayTimerCallback {
    /** 0: the impression timer, any other value: the auto-dismiss timer. */
    public int kind;
    public ImpressionHolder holder;
}
