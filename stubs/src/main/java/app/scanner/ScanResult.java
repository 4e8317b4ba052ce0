package app.scanner;

import app.decoding.DecodeResult;

/** Stand-in for an internal of zxing-android-embedded that no served package holds publicly; only the members the first commit's dead cases call. */
public class ScanResult {
    public DecodeResult result;
    public SourceFrame frame;
}
