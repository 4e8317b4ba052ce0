package m5;

/** Stand-in for an internal of play-services-basement (a preconditions helper) that no served package holds publicly; only the members the first commit's dead cases call. */
public class u_2 {
    public static String g(String value) {
        return value;
    }
}
