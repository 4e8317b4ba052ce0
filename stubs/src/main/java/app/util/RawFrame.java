package app.util;

/** Stand-in for an internal of zxing-android-embedded that no served package holds publicly; only the members the first commit's dead cases call. */
public class RawFrame {
    public byte[] data;
    public int width;
    public int height;
}
