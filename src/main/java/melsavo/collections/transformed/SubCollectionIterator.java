package melsavo.collections.transformed;

import java.util.Iterator;

/**
 * <p>Iterator over an {@code Iterable} collection.
 *
 * It uses underlying collection's iterator and iterates over
 * all elements preserving order, but returns only those that
 * belong to a {@link SubCollection}.
 *
 * Operations
 * <ul>
 * <li> next       O(1) +O(predicate)
 * <li> hasNext    O(1) +O(predicate)
 * <li> remove     throws UnsupportedOperationException  (read only)
 * </ul>
 *
 * <p> No non-standard operations.
 * <p> No auxiliary data structures involved.
 *
 * @param <T> type parameter
 */
public class SubCollectionIterator<T> implements Iterator<T> {
    private Iterator<T> bigIterator;
    private SubCollection<T> collection;
    /**
     * hasnext and next hold a lookahead: the element the next call will return, found in advance.
     */
    private boolean hasnext;
    private T next;
    
    private void findNext(){
        // Cleared first, so running out of elements reports false.
        hasnext = false;
        // check if we have elements
        while(bigIterator.hasNext()){
            // This field is overwritten even by elements that fail the test.
            next = bigIterator.next();
            // check if they are in this iterator's collection
            if(collection.isIn(next)){
                hasnext = true;
                break;
            }
        }
    }

    /**
     * Constructor from underlying collection
     */
    public SubCollectionIterator(SubCollection<T> coll){
        bigIterator = coll.bigCollection.iterator();
        collection = coll;
        // The lookahead runs here, so isIn is called before the first next, and hasNext only reads
        // the flag.
        findNext();
    }

    /**
     * <p>Checks if there is next element in collection.
     * 
     * @return true if there is next element
     * @complexity assumed O(|predicate|), worst O(|collection|*|predicate|)
     */
    public boolean hasNext() {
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
        // Saved before findNext overwrites the field. When hasNext is false, this returns whatever
        // the field last held and does not throw.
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
