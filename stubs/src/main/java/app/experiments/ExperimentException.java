package app.experiments;

/** Stand-in for an internal of Firebase A/B testing that no served package holds publicly; only the members the first commit's dead cases call. */
public class ExperimentException extends Exception {
}
