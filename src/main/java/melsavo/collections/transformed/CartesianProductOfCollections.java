package melsavo.collections.transformed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

import melsavo.Pair;

/**
 * A read-only collection of every pair (t, u), ordered (t1,u1), (t1,u2), ..., (t2,u1). Both
 * collections stay live views.
 */
public class CartesianProductOfCollections<T, U> extends AbstractCollection<Pair<T, U>> {

    private Collection<T> ts;
    private Collection<U> us;

    public CartesianProductOfCollections(Collection<T> _ts, Collection<U> _us) {
        ts = _ts;
        us = _us;
    }

    @Override
    public int size() {
        return ts.size() * us.size();
    }

    @Override
    public Iterator<Pair<T, U>> iterator() {
        return new CartesianProductIterator<T, U>(ts, us);
    }

    /**
     * Each half is checked on its own.
     */
    @Override
    public boolean contains(Object o) {
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair<?, ?> p = (Pair) o;
        return ts.contains(p.first) && us.contains(p.second);
    }
}
