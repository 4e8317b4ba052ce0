package sync;

/** Stand-in for an internal of Firebase datatransport that no served package holds publicly; only the members the first commit's dead cases call. */
public interface CriticalSection {
    Object execute();
}
