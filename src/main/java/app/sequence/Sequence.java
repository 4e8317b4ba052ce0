/*
 * Contract for a sequence: iterator() yields an Iterator over its elements.
 */
package app.sequence;

import java.util.Iterator;

public interface Sequence {
    public abstract Iterator iterator();
}
