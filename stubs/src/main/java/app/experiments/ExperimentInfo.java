package app.experiments;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for an internal of Firebase A/B testing that no served package holds publicly; only the members the first commit's dead cases call. */
public class ExperimentInfo {
    public ExperimentInfo(String experimentId, String variantId, String triggerEventName, Date experimentStartTime, long triggerTimeoutInMillis, long timeToLiveInMillis) {
    }

    public HashMap toMap() {
        return new HashMap();
    }

    public static void validate(Map map) throws ExperimentException {
    }

    /**
     * Returns null and checks nothing, while the A/B testing library validates the map and builds
     * an info.
     */
    public static ExperimentInfo fromMap(Map map) throws ExperimentException {
        return null;
    }
}
