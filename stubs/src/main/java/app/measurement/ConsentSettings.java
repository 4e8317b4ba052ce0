package app.measurement;

/** Stand-in for an internal of play-services-measurement that no served package holds publicly; only the members the first commit's dead cases call. */
public class ConsentSettings {
    public static ConsentSettings fromSetting(int source, String setting) {
        return null;
    }

    public boolean isGranted(ConsentType type) {
        return false;
    }
}
