package melsavo.collections.transformed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

import melsavo.algorithms.Predicate;

/**
 * Read-only view of those elements of an underlying collection for which {@link #isIn} holds.
 * Every operation walks the underlying collection.
 *
 * @param <T> type of elements in collection
 */
public class SubCollection<T> extends AbstractCollection<T> {
    /**
     * The underlying collection, a live view.
     */
    final Collection<T> bigCollection;

    /**
     * The membership test used by {@link #isIn}.
     */
    protected Predicate<? super T> predicate;

    protected SubCollection(Collection<T> collection) {
        bigCollection = collection;
    }

    public boolean isIn(T object) {
        return predicate.hasProperty(object);
    }

    @Override
    public Iterator<T> iterator() {
        return new SubCollectionIterator<T>(this);
    }

    @Override
    public int size() {
        int size = 0;
        for (Iterator<T> i = iterator(); i.hasNext(); i.next()) {
            size++;
        }
        return size;
    }
}
