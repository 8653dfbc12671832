/*
 * Presents several lists as one list whose positions run through the parts in order. Every
 * positional call builds a ConcatListIterator at the requested index, so get, set, indexOf and
 * lastIndexOf all reuse that iterator's position arithmetic. Inserting and removing throw
 * UnsupportedOperationException.
 */
package melsavo.collections.transformed;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

import melsavo.NullSafe;

/**
 * This class takes multiple lists (of same type) and joins them into one. Positions run through
 * the parts in order; set writes through to the part.
 *
 * @param <T> List type
 */
public class ConcatList<T> extends ConcatCollection<T> implements List<T> {

    public ConcatList(List<T>... lists) {
        super(lists);
    }

    public boolean addAll(int index, Collection<? extends T> c) {
        throw new UnsupportedOperationException();
    }

    public T get(int index) {
        return listIterator(index).next();
    }

    public T set(int index, T element) {
        ListIterator<T> i = listIterator(index);
        // next moves onto the element at index, and the iterator's set then replaces that same
        // element inside its part.
        T old = i.next();
        i.set(element);
        return old;
    }

    public void add(int index, T element) {
        throw new UnsupportedOperationException();
    }

    public T remove(int index) {
        throw new UnsupportedOperationException();
    }

    public int indexOf(Object o) {
        for (ListIterator<T> i = listIterator(); i.hasNext();) {
            if (NullSafe.equal(o, i.next())) {
                // After next, previousIndex is the position of the element just returned.
                return i.previousIndex();
            }
        }
        return -1;
    }

    public int lastIndexOf(Object o) {
        // Starting at size() and walking backwards finds the last match first; after previous,
        // nextIndex is the position of the element just returned.
        for (ListIterator<T> i = listIterator(size()); i.hasPrevious();) {
            if (NullSafe.equal(o, i.previous())) {
                return i.nextIndex();
            }
        }
        return -1;
    }

    public ListIterator<T> listIterator() {
        return new ConcatListIterator<T>(this, 0);
    }

    public ListIterator<T> listIterator(int index) {
        return new ConcatListIterator<T>(this, index);
    }

    public List<T> subList(int fromIndex, int toIndex) {
        return new SubList<T>(this, fromIndex, toIndex);
    }
}
