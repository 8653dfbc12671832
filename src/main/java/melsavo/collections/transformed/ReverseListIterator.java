package melsavo.collections.transformed;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Iterator over reverted list.
 *
 * All the iterator functions are O(1), unless getting
 * iterator from a list offset, which can be O(n) in
 * some implementations of List.
 *
 * Used in implementation of {@link ReversedList}.
 *
 */
public class ReverseListIterator<T> implements ListIterator<T>, Iterable<T>{
    /**
     * Every move is mirrored: next↔previous and hasNext↔hasPrevious.
     */
    private ListIterator<T> underlying;

    public ReverseListIterator(List<T> list){
        // Starts at the end, so the first next returns the last element.
        underlying = list.listIterator(list.size());
    }

    /**
     * Creates iterator starting at {@code i}-th position
     * (meaning i elements from the end).
     */
    public ReverseListIterator(List<T> list, int i){
        // Example: size 5 and i=2 give cursor 3, so next returns original element 2.
        underlying = list.listIterator(list.size()-i);
    }

    public ReverseListIterator(ListIterator<T> iter){
        underlying = iter;
    }

    public boolean hasNext() {
        return underlying.hasPrevious();
    }

    /** 
     *
     * If you iterate over the whole list doing {@code next}
     * each call runs in amortized O(1).
     */
    public T next() {
        return underlying.previous();
    }

    public boolean hasPrevious() {
        return underlying.hasNext();
    }

    public T previous() {
        return underlying.next();
    }

    /**
     * Both index methods give positions in the underlying list's numbering.
     */
    public int nextIndex() {
        return underlying.previousIndex();
    }

    public int previousIndex() {
        return underlying.nextIndex();
    }

    public void remove() {
        underlying.remove();
    }

    public void set(T e) {
        underlying.set(e);
    }

    /**
     * Inserts e before the element that next would return; the cursor steps back over e, so the
     * following next returns that element, not e.
     */
    public void add(T e) {
        underlying.add(e);
        underlying.previous();
    }

    /**
     * Returns this, so a single for-each uses it up.
     */
    public Iterator<T> iterator() {
        return this;
    }

}
