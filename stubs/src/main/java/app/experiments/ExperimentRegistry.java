package app.experiments;

import java.util.List;

/** Stand-in for an internal of Firebase A/B testing that no served package holds publicly; only the members the first commit's dead cases call. */
public class ExperimentRegistry {
    public void ensureAnalytics() throws ExperimentException {
    }

    public void setActiveExperiments(List experiments) throws ExperimentException {
    }
}
