/*
 * Collects every element of a sequence into a List, choosing the container by how many elements
 * there are.
 */
package app.sequence;

import app.lists.Lists;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.collections.EmptyCollections;

public abstract class SequencesKt extends SequenceBase {

    public static List toList(Sequence sequence) {
        Iterator iterator = sequence.iterator();
        // With zero elements, the shared EMPTY_LIST constant is returned and nothing is allocated.
        if (!iterator.hasNext()) {
            return EmptyCollections.EMPTY_LIST;
        }
        Object next = iterator.next();
        // The second hasNext() separates exactly one element, returned through Lists.listOf, from
        // two or more.
        if (!iterator.hasNext()) {
            return Lists.listOf(next);
        }
        // Two or more elements go into a new ArrayList: the first element already taken, then the
        // rest in iteration order.
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        while (iterator.hasNext()) {
            arrayList.add(iterator.next());
        }
        return arrayList;
    }
}
