package app.iterators;

/** Stand-in for an internal of kotlin-stdlib's sequences (kotlin-stdlib is not on this build's class path); only the members the first commit's library-part files call. */
public class ItemIterator implements java.util.Iterator {
    private final java.util.Iterator upstream;

    public ItemIterator(app.sequence.TransformedSequence sequence) {
        this.upstream = sequence.iterator();
    }

    @Override
    public boolean hasNext() {
        return upstream.hasNext();
    }

    @Override
    public Object next() {
        return upstream.next();
    }
}
