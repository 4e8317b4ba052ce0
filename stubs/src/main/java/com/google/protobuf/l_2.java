package com.google.protobuf;

/** Stand-in for an internal of protobuf-lite (the library is served by no registry here) that no served package holds publicly; only the members the first commit's dead cases call. */
public class l_2 {
    public static int n(int value) {
        return 0;
    }

    public static int o(int value) {
        return 0;
    }
}
