package tasks;

/** Stand-in for an internal of Play services tasks that no served package holds publicly; only the members the first commit's dead cases call. */
public interface Continuation {
    PendingTask loadWith(Object obj);
}
