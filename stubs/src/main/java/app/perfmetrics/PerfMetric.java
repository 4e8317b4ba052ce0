package app.perfmetrics;

/** Stand-in for an internal of Firebase Performance that no served package holds publicly; only the members the first commit's dead cases call. */
public class PerfMetric {
}
