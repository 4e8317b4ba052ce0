package core;

/** Stand-in for an internal of Firebase datatransport that no served package holds publicly; only the members the first commit's dead cases call. */
public class RequestCallback {
    public Object store;
    public Object sink;
    public Object extra;
    public String label;

    public RequestCallback(int kind) {
    }
}
