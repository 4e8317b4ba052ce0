package c7;

/** Stand-in for an internal of Firebase in-app messaging (display) that no served package holds publicly; only the members the first commit's dead cases call. */
public class l_2 implements g8.s_2 {
    public void b() {
    }

    public void e(g8.q_2 type) {
    }
}
