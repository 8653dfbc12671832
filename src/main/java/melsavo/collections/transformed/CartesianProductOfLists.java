/*
 * Exposes the product of lists ts and us as a read-only list of pairs in row order, where position
 * k holds ts element k / us.size() paired with us element k % us.size(). get and the index
 * searches compute positions arithmetically from the two lists, which are read at call time, and
 * the list iterators and sublists come from an AbstractList built on get, so they keep the same
 * order.
 */
package melsavo.collections.transformed;

import java.util.AbstractList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

import melsavo.Pair;

public class CartesianProductOfLists<T, U> extends CartesianProductOfCollections<T, U> implements List<Pair<T, U>> {

    private List<T> ts;
    private List<U> us;

    public CartesianProductOfLists(List<T> _ts, List<U> _us) {
        super(_ts, _us);
        ts = _ts;
        us = _us;
    }

    /**
     * Every mutator throws UnsupportedOperationException; the content follows ts and us alone.
     */
    @Override
    public boolean add(Pair<T, U> e) {
        throw new UnsupportedOperationException("Not supported.");
    }

    @Override
    public boolean remove(Object o) {
        throw new UnsupportedOperationException("Not supported.");
    }

    @Override
    public boolean addAll(Collection<? extends Pair<T, U>> clctn) {
        throw new UnsupportedOperationException("Not supported.");
    }

    @Override
    public boolean addAll(int i, Collection<? extends Pair<T, U>> clctn) {
        throw new UnsupportedOperationException("Not supported.");
    }

    @Override
    public boolean removeAll(Collection<?> clctn) {
        throw new UnsupportedOperationException("Not supported.");
    }

    @Override
    public boolean retainAll(Collection<?> clctn) {
        throw new UnsupportedOperationException("Not supported.");
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException("Not supported.");
    }

    @Override
    public Pair<T, U> get(int i) {
        if (i >= 0 && i < this.size()) {
            // Row-order mapping: with ts of size 2 and us of size 3, index 4 gives ts.get(1)
            // paired with us.get(1).
            return new Pair<T, U>(ts.get(i / us.size()), us.get(i % us.size()));
        } else {
            throw new IndexOutOfBoundsException();
        }
    }

    @Override
    public Pair<T, U> set(int i, Pair<T, U> e) {
        throw new UnsupportedOperationException("Not supported.");
    }

    @Override
    public void add(int i, Pair<T, U> e) {
        throw new UnsupportedOperationException("Not supported.");
    }

    @Override
    public Pair<T, U> remove(int i) {
        throw new UnsupportedOperationException("Not supported.");
    }

    @Override
    public int indexOf(Object o) {
        if (!(o instanceof Pair)) {
            return -1;

        }
        Pair p = (Pair) o;
        // The smaller list, or us when sizes tie, is searched first, so a miss there returns -1
        // without scanning the larger one; either order yields the same index. With ts [a, b] and
        // us [x, y, z], the pair (b, z) sits at 1 * 3 + 2 = 5.
        if (ts.size() < us.size()) {
            int ti = ts.indexOf(p.first);
            if (ti < 0) {
                return -1;
            }
            int ui = us.indexOf(p.second);
            if (ui < 0) {
                return -1;
            }
            return ti * us.size() + ui;
        } else {
            int ui = us.indexOf(p.second);
            if (ui < 0) {
                return -1;
            }
            int ti = ts.indexOf(p.first);
            if (ti < 0) {
                return -1;
            }
            return ti * us.size() + ui;
        }
    }

    @Override
    public int lastIndexOf(Object o) {
        if (!(o instanceof Pair)) {
            return -1;

        }
        // Last occurrences in both lists give the greatest matching position, since the row index
        // ti outweighs any column index ui below us.size().
        Pair p = (Pair) o;
        if (ts.size() < us.size()) {
            int ti = ts.lastIndexOf(p.first);
            if (ti < 0) {
                return -1;
            }
            int ui = us.lastIndexOf(p.second);
            if (ui < 0) {
                return -1;
            }
            return ti * us.size() + ui;
        } else {
            int ui = us.lastIndexOf(p.second);
            if (ui < 0) {
                return -1;
            }
            int ti = ts.lastIndexOf(p.first);
            if (ti < 0) {
                return -1;
            }
            return ti * us.size() + ui;
        }
    }

    /**
     * The iterator comes from AbstractList, whose set, add and remove throw
     * UnsupportedOperationException, and it reads each element through get.
     */
    @Override
    public ListIterator<Pair<T, U>> listIterator() {
        return asList().listIterator();
    }

    @Override
    public ListIterator<Pair<T, U>> listIterator(int i) {
        return asList().listIterator(i);
    }

    @Override
    public List<Pair<T, U>> subList(int i, int i1) {
        // The sublist is AbstractList's view over the asList wrapper, with its bounds checked
        // against this list's size().
        return asList().subList(i, i1);
    }

    /**
     * A read-only list view through {@link #get}, for the list iterators and sublists.
     */
    private List<Pair<T, U>> asList() {
        return new AbstractList<Pair<T, U>>() {

            @Override
            public Pair<T, U> get(int i) {
                return CartesianProductOfLists.this.get(i);
            }

            @Override
            public int size() {
                return CartesianProductOfLists.this.size();
            }
        };
    }
}
