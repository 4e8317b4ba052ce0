package app.perf;

/** Stand-in for an internal of Firebase Performance (not served here); only the members the first commit's dead cases call. */
public class TraceCounter {
    public String name;
    public java.util.concurrent.atomic.AtomicLong count;
}
