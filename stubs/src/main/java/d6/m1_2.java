package d6;

/** Stand-in for an internal of play-services-measurement that no served package holds publicly; only the members the first commit's dead cases call. */
public class m1_2 {
    public static m1_2 b(int source, String consent) {
        return null;
    }

    public boolean f(l1_2 type) {
        return false;
    }
}
