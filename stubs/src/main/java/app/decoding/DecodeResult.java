package app.decoding;

import java.util.Map;

/** Stand-in for an internal of zxing core that no served package holds publicly; only the members the first commit's dead cases call. */
public class DecodeResult {
    public String text;
    public Object format;
    public byte[] rawBytes;
    public Map metadata;
}
