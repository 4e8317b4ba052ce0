package app.util;

/** Stand-in for an internal of ExoPlayer (Util.SDK_INT) that no served package holds publicly; only the members the first commit's dead cases call. */
public class VersionInfo {
    /**
     * Zero unless code assigns it, unlike ExoPlayer's Util.SDK_INT, which is final and holds the
     * device's API level.
     */
    public static int sdkInt;
}
