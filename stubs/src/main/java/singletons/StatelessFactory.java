package singletons;

/** Stand-in for an internal of the Dagger component generated inside Firebase In-App Messaging (not served here); only the members the first commit's library-part files call. */
public class StatelessFactory implements javax.inject.Provider {
    public static final StatelessFactory INSTANCE = new StatelessFactory();

    @Override
    public Object get() {
        return null;
    }
}
