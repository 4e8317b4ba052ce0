package jsonencoding;

import java.util.Map;

/** Stand-in for an internal of Firebase datatransport that no served package holds publicly; only the members the first commit's dead cases call. */
public class EncoderConfig {
    public Map objectEncoders;
    public Map valueEncoders;
    public Object fallbackEncoder;
    public boolean ignoreNulls;
}
