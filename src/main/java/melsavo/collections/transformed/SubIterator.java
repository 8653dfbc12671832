package melsavo.collections.transformed;

import java.util.Iterator;
import java.util.NoSuchElementException;

import melsavo.functional.Function;

/**
 * <p>Iterator over an {@code Iterable} collection.
 *
 * It uses underlying collection's iterator and iterates over
 * all elements preserving order, but returns only those that
 * satisfy a given {@code Predicate}.
 *
 * <p> No non-standard operations.
 * <p> No auxiliary data structures involved.
 *
 * <p>The Predicate is held constant, but it may wrap functions
 * and classes that depend on some other data structure.
 *
 * Operations
 * <ul>
 * <li> next       O(1) +O(predicate)
 * <li> hasNext    O(1) +O(predicate)
 * <li> remove     throws UnsupportedOperationException  (read only)
 * </ul>
 *
 * @param <T>
 */
public class SubIterator<T> implements Iterator<T>{
    /**
     * Consumed one matching element ahead of the caller.
     */
    private Iterator<T> bigIterator;
    private Function<? super T,Boolean> filter;
    private boolean hasnext;
    private T next;

    private void findNext(){
        hasnext = false;
        // check if we have elements
        while(bigIterator.hasNext()){
            // apply returns a Boolean; a null result throws NullPointerException when unboxed by
            // the test below.
            next = bigIterator.next();
            // check if they satisfy the filtering function
            if( filter.apply(next)){
                hasnext = true;
                break;
            }
        }
    }

    /**
     * Constructor from underlying iterator and filtering function
     */
    public SubIterator(Iterator<T> i, Function<? super T,Boolean> f){
        bigIterator = i;
        filter = f;
        // The lookahead runs here, so the source advances and f runs before the first next.
        findNext();
    }

    /**
     * <p>Checks if there is next element in collection.
     * 
     * @return true if there is next element
     * @complexity assumed O(|predicate|), worst O(|collection|*|predicate|)
     */
    public boolean hasNext() {
        // Only reads the flag; all the work happened in findNext.
        return hasnext;
    }

    /**
     * <p>Retrieves next element from iterator.
     * <p>Wrapper for Iterator.next(), but may require
     * working over the whole collection in order
     * to find the next one to be returned.
     *
     * @complexity assumed O(|predicate|), worst O(|collection|*|predicate|)
     * @return next collection element
     */
    public T next() {
        // Saved before findNext overwrites the field.
        if (!hasnext) {
            throw new NoSuchElementException();
        }
        T n = next;
        // look ahead for the element to be returned by the following call
        findNext();
        return n;
    }

    /**
     * <p>Not supported, this iterator is read only.
     * 
     * @complexity N/A
     */
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
