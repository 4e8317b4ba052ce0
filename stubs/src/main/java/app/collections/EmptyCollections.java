package app.collections;

/** Stand-in for an internal of kotlin-stdlib's sequences (kotlin-stdlib is not on this build's class path); only the members the first commit's library-part files call. */
public class EmptyCollections {
    public static final java.util.List EMPTY_LIST = java.util.Collections.emptyList();
}
