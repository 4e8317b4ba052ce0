package app.measurement;

/** Stand-in for an internal of play-services-measurement (session manager, logger, stored state) that no served package holds publicly; only the members the first commit's dead cases call. */
public class MeasurementLogger {
    public LogChannel debug;
    public LogChannel error;
    public LogChannel internalError;
    public LogChannel serviceError;
    public LogChannel verbose;
    public LogChannel warning;
    public LogChannel internalWarning;
    public LogChannel serviceWarning;
    public LogChannel info;
}
