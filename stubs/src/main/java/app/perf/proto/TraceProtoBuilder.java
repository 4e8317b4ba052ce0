package app.perf.proto;

/** Stand-in for an internal of Firebase Performance (not served here); only the members the first commit's dead cases call. */
public class TraceProtoBuilder {
    public Object message;

    public void setName(String name) {
    }

    public void setStartTime(long time) {
    }

    public void setDuration(long duration) {
    }

    public void putCounter(String name, long count) {
    }

    public void addSubtrace(TraceProto subtrace) {
    }

    public void copyOnWrite() {
    }

    public Object build() {
        return null;
    }
}
