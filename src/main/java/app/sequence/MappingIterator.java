/*
 * Iterates a transformed sequence lazily. Elements come from an ItemIterator over the parent's
 * source, and each one is passed through the parent's transform only when next() is called. The
 * iterator is read-only.
 */
package app.sequence;

import app.iterators.ItemIterator;
import app.iterators.Transform;

import java.util.Iterator;

import app.markers.Marker;

public final class MappingIterator implements Iterator, Marker {

    public final TransformedSequence parent;
    public final Iterator iterator;

    public MappingIterator(TransformedSequence transformedSequence) {
        this.parent = transformedSequence;
        // The source is cast to TransformedSequence, so the parent's source must be one, or
        // construction throws ClassCastException.
        this.iterator = new ItemIterator((TransformedSequence)transformedSequence.source);
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        // Each call pulls one source element and returns the transform's result. Nothing is
        // cached, so the transform runs once per element.
        return ((Transform)this.parent.transform).invoke(this.iterator.next());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
