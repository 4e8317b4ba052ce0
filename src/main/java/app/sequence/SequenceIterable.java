/*
 * Adapts a TransformedSequence to Iterable so for-each loops can walk it. Each iterator() call
 * builds a fresh ItemIterator over the same sequence.
 */
package app.sequence;

import app.iterators.ItemIterator;

import java.util.Iterator;

import app.markers.Marker;

public final class SequenceIterable implements Iterable, Marker {

    public final TransformedSequence sequence;

    public SequenceIterable(TransformedSequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public final Iterator iterator() {
        return new ItemIterator(this.sequence);
    }
}
