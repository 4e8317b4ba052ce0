package metrics;

/** Stand-in for an internal of Firebase datatransport that no served package holds publicly; only the members the first commit's dead cases call. */
public class ClientMetrics {
    public static int DEFAULT_COUNT;
}
