package app.collect;

/** Stand-in for an internal multimap helper (Guava-style, shaded inside a library) that no served package holds publicly under this name; only the members the first commit's dead cases call. */
public class MultiValueMap {
    public static MultiValueMap create() {
        return new MultiValueMap();
    }

    public Object get(Object key) {
        return null;
    }

    public void put(Object key, Object value) {
    }
}
