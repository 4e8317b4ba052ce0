package sdk;

/** Stand-in for an internal of play-services-measurement that no served package holds publicly; only the members the first commit's library-part files call. */
public interface MeasurementDelegate {
    java.util.List getConditionalUserProperties(String origin, String name);

    java.util.Map getUserProperties(String origin, String name, boolean includeInternal);

    void endExposure(String screenName);

    int getMaxUserProperties(String name);

    String getCurrentScreenName();

    void setConditionalUserProperty(android.os.Bundle bundle);

    void logEvent(String name, String origin, android.os.Bundle bundle);

    long generateEventId();

    String getGmpAppId();

    void beginExposure(String screenName);

    void clearConditionalUserProperty(String name, String origin, android.os.Bundle bundle);

    String getCurrentScreenClass();

    String getCachedAppInstanceId();
}
