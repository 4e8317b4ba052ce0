package factories;

/** Stand-in for an internal of the Dagger component generated inside Firebase In-App Messaging (not served here); only the members the first commit's library-part files call. */
public class CacheFactory implements javax.inject.Provider {
    public CacheFactory(Object module, javax.inject.Provider source, int kind) {
    }

    @Override
    public Object get() {
        return null;
    }
}
