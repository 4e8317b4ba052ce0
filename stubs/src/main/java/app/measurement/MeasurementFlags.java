package app.measurement;

/** Stand-in for an internal of play-services-measurement (session manager, logger, stored state) that no served package holds publicly; only the members the first commit's dead cases call. */
public class MeasurementFlags {
    public static final Object RESET_ON_SESSION_START = new Object();
    public static final Object SESSION_AIB_ENABLED = new Object();
    public static final Object SESSION_FFR_ENABLED = new Object();
}
