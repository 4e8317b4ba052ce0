package app.perf.session;

/** Stand-in for an internal of Firebase Performance (not served here); only the members the first commit's dead cases call. */
public class PerfSessionEntry {
    public static app.perf.proto.SessionProto[] toProtos(java.util.List sessions) {
        return null;
    }
}
