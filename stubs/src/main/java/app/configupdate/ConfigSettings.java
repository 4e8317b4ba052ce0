package app.configupdate;

/** Stand-in for an internal of Firebase Remote Config (not served here); only the members the first commit's dead cases call. */
public class ConfigSettings {
    public Metadata metadata;

    /** The stored fetch metadata. */
    public static class Metadata {
        public android.content.SharedPreferences preferences;
    }
}
