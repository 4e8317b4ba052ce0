package com.google.android.gms.internal.measurement;

/** Stand-in for an internal of play-services-measurement (protobuf size helper) that no served package holds publicly; only the members the first commit's dead cases call. */
public class m4_2 {
    public static int N(int value) {
        return 0;
    }
}
