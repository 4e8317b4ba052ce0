package app.measurement;

/** Stand-in for an internal of play-services-measurement that no served package holds publicly; only the members the first commit's dead cases call. */
public enum ConsentType {
    AD_STORAGE, ANALYTICS_STORAGE
}
