package requests;

import java.io.BufferedReader;
import java.io.IOException;

/** Stand-in for an internal of Firebase datatransport that no served package holds publicly; only the members the first commit's dead cases call. */
public class LogResponse {
    public long nextRequestWaitMillis;

    /**
     * Reads nothing and leaves the wait at 0, unlike datatransport, which parses it from the JSON.
     */
    public static LogResponse parse(BufferedReader reader) throws IOException {
        return new LogResponse();
    }
}
