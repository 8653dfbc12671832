/*
 * Iterator that restarts the collection from its start when a pass ends, so hasNext stays true
 * while the collection has any element. iterator() returns this same object, so every loop over it
 * shares one position.
 */
package melsavo.collections.transformed;

import java.util.Collection;
import java.util.Iterator;

/**
 * <p>Analogy of {@link java.lang.Iterable} but with cyclic iterator.
 *
 * @param <T>
 */
public class CyclicIterable<T> implements Iterable<T>, Iterator<T> {
    /**
     * Stores underlying collection
     */
    private Iterable<T> iterable;
    private Iterator<T> iter;

    public CyclicIterable(Collection<T> coll){
        iterable = coll;
        iter = coll.iterator();
    }

    public Iterator<T> iterator() {
        return this;
    }

    public boolean hasNext() {
        return iter.hasNext() || iterable.iterator().hasNext();
    }

    public T next() {
        if(iter.hasNext()) return iter.next();
        iter = iterable.iterator();
        return iter.next();
    }

    public void remove() {
        iter.remove();
    }

}
