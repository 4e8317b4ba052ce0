package di;

/** Stand-in for an internal of the Dagger component generated inside Firebase In-App Messaging (not served here); only the members the first commit's library-part files call. */
public class CachingProvider implements javax.inject.Provider {
    private final javax.inject.Provider delegate;
    private Object value;
    private boolean done;

    private CachingProvider(javax.inject.Provider delegate) {
        this.delegate = delegate;
    }

    /** Wraps the provider so its value is made once and then kept. */
    public static javax.inject.Provider of(javax.inject.Provider delegate) {
        return delegate instanceof CachingProvider ? delegate : new CachingProvider(delegate);
    }

    @Override
    public synchronized Object get() {
        if (!done) {
            value = delegate.get();
            done = true;
        }
        return value;
    }
}
