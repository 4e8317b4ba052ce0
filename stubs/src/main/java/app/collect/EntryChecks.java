package app.collect;

/** Stand-in for an internal multimap helper (Guava-style, shaded inside a library) that no served package holds publicly under this name; only the members the first commit's dead cases call. */
public class EntryChecks {
    public static void checkEntry(Object key, Object value) {
    }
}
