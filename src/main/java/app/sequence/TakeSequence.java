/*
 * A sequence limited to at most count elements of source. Iteration is handed to TakeIterator,
 * which is given this object.
 */
package app.sequence;

import java.util.Iterator;

public final class TakeSequence implements Sequence {

    public final Sequence source;
    public final int count;

    public TakeSequence(Sequence source, int count) {
        this.source = source;
        this.count = count;
        // Negative counts are rejected. For example, -1 throws IllegalArgumentException with the
        // message "count must be non-negative, but was -1.".
        if (count < 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("count must be non-negative, but was ");
            sb.append(count);
            sb.append('.');
            throw new IllegalArgumentException(sb.toString());
        }
    }

    @Override
    public Iterator iterator() {
        return new TakeIterator(this);
    }
}
