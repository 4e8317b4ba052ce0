package app.scanner;

import app.util.RawFrame;

/** Stand-in for an internal of zxing-android-embedded that no served package holds publicly; only the members the first commit's dead cases call. */
public class SourceFrame {
    public RawFrame rawFrame;
    public int rotation;
    public int imageFormat;
}
