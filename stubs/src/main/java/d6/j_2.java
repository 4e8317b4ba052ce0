package d6;

/** Stand-in for an internal of play-services-measurement that no served package holds publicly; only the members the first commit's dead cases call. */
public class j_2 {
    public Object s0(String appId) {
        return null;
    }
}
