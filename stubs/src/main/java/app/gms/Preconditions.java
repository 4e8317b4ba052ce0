package app.gms;

/** Stand-in for an internal of play-services-basement (its Preconditions) that no served package holds publicly; only the members the first commit's dead cases call. */
public class Preconditions {
    /**
     * Returns the argument unchecked; the library's version throws on a null or empty string.
     */
    public static String checkNotEmpty(String value) {
        return value;
    }
}
