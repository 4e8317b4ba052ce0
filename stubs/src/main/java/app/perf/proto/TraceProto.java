package app.perf.proto;

/** Stand-in for an internal of Firebase Performance (not served here); only the members the first commit's dead cases call. */
public class TraceProto {
    public static TraceProtoBuilder newBuilder() {
        return new TraceProtoBuilder();
    }

    public static java.util.Map attributesOf(TraceProto proto) {
        return null;
    }

    public static void addSessions(TraceProto proto, java.util.List sessions) {
    }
}
