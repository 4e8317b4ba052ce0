package app.remoteconfig;

/** Stand-in for an internal of Firebase Remote Config (not served here); only the members the first commit's dead cases call. */
public class ConfigError extends Exception {
    public ConfigError(String message) {
        super(message);
    }
}
