package reactive;

/** Stand-in for an internal of RxJava (FIAM) that no served package holds publicly; only the members the first commit's dead cases call. */
public interface ItemPredicate {
    boolean test(Object obj);
}
