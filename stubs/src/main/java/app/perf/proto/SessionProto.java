package app.perf.proto;

/** Stand-in for an internal of Firebase Performance (not served here); only the members the first commit's dead cases call. */
public class SessionProto {
}
