package app.concurrent;

/** Stand-in for an internal of Guava futures (AbstractFuture) that no served package holds publicly; only the members the first commit's dead cases call. */
public class BaseFuture {
    public static final Object NULL = new Object();
    public static final AtomicHelper ATOMIC_HELPER = new AtomicHelper();

    public static void complete(BaseFuture future) {
    }

    public static class AtomicHelper {
        /**
         * Always fails here; Guava's helper performs a real compare-and-set.
         */
        public boolean casValue(BaseFuture future, Object expect, Object update) {
            return false;
        }
    }
}
