package androidx.datastore.preferences.protobuf;

/** Stand-in for an internal of datastore-preferences' shaded protobuf (the library is served by no registry here) that no served package holds publicly; only the members the first commit's dead cases call. */
public class j_2 {
    public static int y(int value) {
        return 0;
    }

    public static int z(int value) {
        return 0;
    }
}
