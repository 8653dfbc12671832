/*
 * Yields each pair of an element of ts with an element of us, row by row: ts [a, b] and us [x, y]
 * give (a, x), (a, y), (b, x), (b, y). ts is walked once, but usc is iterated afresh for each row,
 * and beginningOfLine marks that the next call must first take a new element of ts.
 */
package melsavo.collections.transformed;

import java.util.Collection;
import java.util.Iterator;

import melsavo.Pair;

public class CartesianProductIterator<T, U> implements Iterator<Pair<T, U>> {

    private Iterator<T> ts;

    private Iterator<U> us;
    private Collection<U> usc;

    private T current;
    private boolean beginningOfLine = true;

    public CartesianProductIterator(Iterator<T> _ts, Collection<U> _us) {
        ts = _ts;
        us = _us.iterator();
        usc = _us;
    }

    public CartesianProductIterator(Collection<T> _ts, Collection<U> _us) {
        ts = _ts.iterator();
        us = _us.iterator();
        usc = _us;
    }

    @Override
    public boolean hasNext() {
        // Pairs remain while ts has elements left and us is not empty, or while the current row
        // still has elements of us.
        return (ts.hasNext() && !usc.isEmpty()) || (!beginningOfLine && us.hasNext());
    }

    @Override
    public Pair<T, U> next() {
        if (beginningOfLine) {
            beginningOfLine = false;
            current = ts.next();
        } else {
            if (!us.hasNext()) {
                beginningOfLine = true;
                us = usc.iterator();
                // The row is used up, so retry with the fresh iterator; that call starts the next
                // row.
                return next();
            }
        }
        return new Pair<T, U>(current, us.next());
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Not supported.");
    }
}
