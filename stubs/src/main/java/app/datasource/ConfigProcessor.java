package app.datasource;

/** Stand-in for an internal of ExoPlayer that no served package holds publicly; only the members the first commit's dead cases call. */
public class ConfigProcessor {
    public static void process(HttpDataSourceConfig config) {
    }
}
