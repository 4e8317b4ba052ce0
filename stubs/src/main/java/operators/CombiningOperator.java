package operators;

/** Stand-in for an internal of RxJava (inside Firebase In-App Messaging, not served here); only the members the first commit's dead cases call. */
public class CombiningOperator {
    public Object combiner;
}
