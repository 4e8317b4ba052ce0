package di;

/** Stand-in for an internal of the Dagger component generated inside Firebase In-App Messaging (not served here); only the members the first commit's library-part files call. */
public class ModuleProvider implements javax.inject.Provider {
    public ModuleProvider(int kind, Object module) {
    }

    @Override
    public Object get() {
        return null;
    }
}
