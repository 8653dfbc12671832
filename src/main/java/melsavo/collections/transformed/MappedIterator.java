package melsavo.collections.transformed;

import java.util.Iterator;

import melsavo.functional.Function;

/**
 * <p>This iterator wraps iterator of one collection and
 * presents itself as iterator over another colleciton.
 *
 * This allows to lazily map one iterator.
 *
 * Read only
 *
 * Operations
 * <ul>
 * <li> next       O(1)
 * <li> hasNext    O(1)
 * </ul>
 *
 * @see ConcatCollection
 * @see ReversedList
 *
 */
public class MappedIterator<T,U> implements Iterator<U>{
    /**
     * All iteration state lives in this iterator.
     */
    private Iterator<T> i;
    private Function<? super T, U> f;

    /**
     * f runs lazily, once per next call, and never in advance.
     */
    public MappedIterator(Iterator<T> _i, Function<? super T, U> _f){
        i = _i;
        f = _f;
    }

    /**
     * <p>Checks if there is next element in iterator.
     * 
     * @return true if there is next element
     * @complexity O(1)
     */
    public boolean hasNext() {
        return i.hasNext();
    }

    /**
     * i.next() runs before f, so if f throws, the source has already moved on.
     */
    public U next() {
        // the only real operation our class does
        return f.apply(i.next());
    }

    /**
     * <p>Not supported, this iterator is read only.
     * 
     * @complexity N/A
     */
    public void remove() {
        throw new UnsupportedOperationException("Not supported.");
    }

}
