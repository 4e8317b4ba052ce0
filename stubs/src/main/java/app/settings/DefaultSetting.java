package app.settings;

/** Stand-in for an internal of an unidentified library's flag configuration (served by no registry here); only the members the first commit's library-part files call. */
public class DefaultSetting {
    public static final DefaultSetting INSTANCE = new DefaultSetting();
}
