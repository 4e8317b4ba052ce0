package com.google.android.gms.internal.measurement;

/** Stand-in for an internal of play-services-measurement that no served package holds publicly; only the members the first commit's library-part files call. */
public class f0_2 {
    public android.os.Bundle d(long timeoutMillis) {
        return null;
    }

    public static Object e(android.os.Bundle bundle, Class type) {
        return null;
    }
}
