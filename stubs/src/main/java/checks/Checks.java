package checks;

/** Stand-in for an internal of the Dagger component generated inside Firebase In-App Messaging (not served here); only the members the first commit's library-part files call. */
public class Checks {
    public static void checkNotNull(String message, Object value) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
