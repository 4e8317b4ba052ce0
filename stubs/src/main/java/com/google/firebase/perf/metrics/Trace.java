package com.google.firebase.perf.metrics;

/** Stand-in for an internal of Firebase Performance (not served here); only the members the first commit's dead cases call. */
public class Trace {
    public String r;
    public Clock y;
    public Object z;
    public java.util.Map s;
    public java.util.ArrayList v_3;
    public java.util.List u;

    public java.util.Map<String, String> getAttributes() {
        return null;
    }

    /** The trace's start time. */
    public static class Clock {
        public long k;

        public long e(Object end) {
            return 0L;
        }
    }
}
