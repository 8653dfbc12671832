package melsavo.collections.primitives;

import java.util.Iterator;
import java.util.ListIterator;

/**
 * An iterator (including ListIterator!) returning integers starting from i and ending at (including) j.
 * remove() and set(T t) throw UnsupportedOperationException.
 * 
 */
public class RangeIterator implements ListIterator<Integer>, Iterable<Integer> {

    /**
     * next is the value the next call to next() returns. It starts at i.
     */
    private int next;
    private int i, j;

    /**
     * Create a new range iterator.
     * 
     * @param from start value
     * @param to last value
     */
    public RangeIterator(int from, int to) {
        this.i = from;
        this.j = to;
        this.next = this.i;
    }

    @Override
    public boolean hasNext() {
        return next <= j;
    }

    @Override
    public Integer next() {
        return next++;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Range iterators cannot remove elements.");
    }

    @Override
    public boolean hasPrevious() {
        return next > i;
    }

    @Override
    public Integer previous() {
        // This steps back before returning, so next() followed by previous() yields the same
        // value.
        next--;
        return next;
    }

    @Override
    public int nextIndex() {
        // Positions are reported as values, not as offsets from i. They coincide only when i is 0.
        return next;
    }

    @Override
    public int previousIndex() {
        return next - 1;
    }

    @Override
    public void set(Integer e) {
        throw new UnsupportedOperationException("Unsupported.");
    }

    @Override
    public void add(Integer e) {
        throw new UnsupportedOperationException("Unsupported.");
    }

    @Override
    public Iterator<Integer> iterator() {
        // Returns this, so a for-each loop walks the values once per RangeIterator object.
        return this;
    }
}
