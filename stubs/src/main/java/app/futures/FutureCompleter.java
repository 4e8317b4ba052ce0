package app.futures;

/** Stand-in for an internal of Guava futures that no served package holds publicly; only the members the first commit's dead cases call. */
public class FutureCompleter {
    public Object future;

    public void setException(Exception e) {
    }
}
