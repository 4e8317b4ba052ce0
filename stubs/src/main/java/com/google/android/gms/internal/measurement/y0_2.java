package com.google.android.gms.internal.measurement;

/** Stand-in for an internal of play-services-measurement that no served package holds publicly; only the members the first commit's library-part files call. */
public class y0_2 {
    public y0_2(g1_2 service, f0_2 writer, int kind) {
    }
}
