package login;

/** Stand-in for an internal of Firebase datatransport (its HTTP request holder) that no served package holds publicly; only the members the first commit's dead cases call. */
public class LoginCheckCallback {
    public Object url;
    public Object apiKey;
    public Object request;
}
