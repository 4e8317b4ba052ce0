package d6;

/** Stand-in for an internal of play-services-measurement that no served package holds publicly; only the members the first commit's dead cases call. */
public enum l1_2 {
    AD_STORAGE, ANALYTICS_STORAGE
}
