package app.sequence;

/** Stand-in for an internal of kotlin-stdlib's sequences (kotlin-stdlib is not on this build's class path); only the members the first commit's library-part files call. */
public class TakeIterator implements java.util.Iterator {
    private final java.util.Iterator upstream;
    private int left;

    public TakeIterator(TakeSequence sequence) {
        this.upstream = sequence.source.iterator();
        this.left = sequence.count;
    }

    @Override
    public boolean hasNext() {
        return left > 0 && upstream.hasNext();
    }

    @Override
    public Object next() {
        if (left == 0) {
            throw new java.util.NoSuchElementException();
        }
        left--;
        return upstream.next();
    }
}
