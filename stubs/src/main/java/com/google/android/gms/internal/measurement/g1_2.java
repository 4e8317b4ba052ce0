package com.google.android.gms.internal.measurement;

/** Stand-in for an internal of play-services-measurement that no served package holds publicly; only the members the first commit's library-part files call. */
public class g1_2 {
    public Object b;
    public long f;

    public java.util.List e(String origin, String name) {
        return null;
    }

    public java.util.Map f(String origin, String name, boolean includeInternal) {
        return null;
    }

    public void b(Object task) {
    }

    public int c(String name) {
        return 0;
    }
}
