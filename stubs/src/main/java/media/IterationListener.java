package media;

/** Stand-in for an internal of ExoPlayer that no served package holds publicly; only the members the first commit's dead cases call. */
public interface IterationListener {
    void transferEntries(Object obj, FlagSet flagSet);
}
