package app.sequence;

/** Stand-in for an internal of kotlin-stdlib's sequences (kotlin-stdlib is not on this build's class path); only the members the first commit's library-part files call. */
public class TransformedSequence implements Sequence {
    public final Object source;
    public final Object transform;

    public TransformedSequence(Sequence source, app.iterators.Transform transform) {
        this.source = source;
        this.transform = transform;
    }

    /** The source's elements, each passed through the transform. */
    @Override
    public java.util.Iterator iterator() {
        final java.util.Iterator upstream = ((Sequence) source).iterator();
        return new java.util.Iterator() {
            @Override
            public boolean hasNext() {
                return upstream.hasNext();
            }

            @Override
            public Object next() {
                return ((app.iterators.Transform) transform).invoke(upstream.next());
            }
        };
    }
}
