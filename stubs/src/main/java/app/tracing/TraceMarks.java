package app.tracing;

/** Stand-in for an internal of grpc-okhttp (not served here); only the members the first commit's dead cases call. */
public class TraceMarks {
    public static void begin() {
    }

    public static void end() {
    }
}
