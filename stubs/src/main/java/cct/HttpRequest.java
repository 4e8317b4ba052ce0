package cct;

/** Stand-in for an internal of Firebase datatransport (the CCT backend's HTTP request) that no served package holds publicly; only the members the first commit's dead cases call. */
public class HttpRequest {
    public Object url;
    public Object apiKey;
    public Object request;
}
