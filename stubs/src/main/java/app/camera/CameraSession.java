package app.camera;

/** Stand-in for an internal of zxing-android-embedded (CameraInstance's session state) that no served package holds publicly; only the members the first commit's dead cases call. */
public class CameraSession {
    public final Object lock = new Object();
    public boolean previewActive;
    public Object handler;
}
