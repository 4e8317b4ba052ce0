package jsonencoding;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

/** Stand-in for an internal of Firebase datatransport that no served package holds publicly; only the members the first commit's dead cases call. */
public class JsonValueWriter {
    public final Writer writer;

    public JsonValueWriter(Writer writer, Map objectEncoders, Map valueEncoders, Object fallbackEncoder, boolean ignoreNulls) {
        this.writer = writer;
    }

    /**
     * Ignores the value and writes nothing, unlike datatransport's JSON encoder context, which
     * writes it as JSON.
     */
    public JsonValueWriter add(Object value) throws IOException {
        return this;
    }

    public void finish() throws IOException {
    }
}
