package com.google.android.gms.internal.measurement;

/** Stand-in for an internal of play-services-measurement that no served package holds publicly; only the members the first commit's library-part files call. */
public class s0_2 {
    public s0_2(g1_2 service, android.os.Bundle bundle, int kind) {
    }
}
