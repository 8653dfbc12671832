/*
 * A fixed two-element list over a pair whose elements share one type, so both can be read by
 * position as well as through the first and second fields. Size is always 2. Lookups match null by
 * identity and anything else with the argument's equals. Each method here that would change the
 * list, directly or through its iterator, throws UnsupportedOperationException. Iteration and
 * sublists read the two fields directly, and the inner iterator keeps a cursor from 0 to 2 over
 * them.
 */
package melsavo;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Just like {@link Pair}, but with constant elements accessible both as fields and by an integer-indexed list mechanism.
 * All modifying list operations throw {@link UnsupportedOperationException}.
 */
public class UniformPair<T> extends Pair<T, T> implements List<T> {

    public UniformPair(T _first, T _second) {
        super(_first, _second);
    }

    @Override
    public int size() {
        return 2;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public boolean contains(Object o) {
        // A null argument matches if either element is null; otherwise the argument's own equals
        // decides against each element.
        if (o == null) {
            return first == null || second == null;
        } else {
            return o.equals(first) || o.equals(second);
        }
    }

    @Override
    public Iterator<T> iterator() {
        return new UniformPairIterator(0);
    }

    @Override
    public Object[] toArray() {
        return new Object[]{first, second};
    }

    @Override
    public <U> U[] toArray(U[] u) {
        // An array of at least two slots is filled in place, with a null after the pair in a longer
        // one. A shorter array yields a new two-slot array. The casts are
        // unchecked, so an element that does not fit the array's runtime type fails with
        // ArrayStoreException when it is stored.
        if (u.length >= 2) {
            u[0] = (U) first;
            u[1] = (U) second;
            if (u.length > 2) {
                u[2] = null;
            }
            return u;
        } else {
            U[] uu = (U[]) Array.newInstance(u.getClass().getComponentType(), 2);
            uu[0] = (U) first;
            uu[1] = (U) second;
            return uu;
        }
    }

    @Override
    public boolean add(T e) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public boolean remove(Object o) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public boolean containsAll(Collection<?> clctn) {
        // Each element of the argument goes through contains, so an empty collection gives true
        // and a null in it matches only a null element.
        for (Object o : clctn) {
            if (!contains(o)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean addAll(Collection<? extends T> clctn) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public boolean addAll(int i, Collection<? extends T> clctn) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public boolean removeAll(Collection<?> clctn) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public boolean retainAll(Collection<?> clctn) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public T get(int i) {
        // Only indexes 0 and 1 exist; any other, negative included, throws
        // IndexOutOfBoundsException.
        switch (i) {
            case 0:
                return first;
            case 1:
                return second;
            default:
                throw new IndexOutOfBoundsException();
        }
    }

    @Override
    public T set(int i, T e) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public void add(int i, T e) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public T remove(int i) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int indexOf(Object o) {
        // Tests first before second, so for a pair ("a", "a") this gives 0 while lastIndexOf,
        // which tests second first, gives 1.
        if (o == null) {
            if (first == null) {
                return 0;
            } else if (second == null) {
                return 1;
            } else {
                return -1;
            }
        } else if (o.equals(first)) {
            return 0;
        } else if (o.equals(second)) {
            return 1;
        } else {
            return -1;
        }
    }

    @Override
    public int lastIndexOf(Object o) {
        // Same tests as indexOf in the opposite order, so a value held in both slots reports 1.
        if (o == null) {
            if (second == null) {
                return 1;
            } else if (first == null) {
                return 0;
            } else {
                return -1;
            }
        } else if (o.equals(second)) {
            return 1;
        } else if (o.equals(first)) {
            return 0;
        } else {
            return -1;
        }
    }

    @Override
    public ListIterator<T> listIterator() {
        return new UniformPairIterator(0);
    }

    @Override
    public ListIterator<T> listIterator(int i) {
        // The iterator's constructor checks the start index and accepts 0 to 2; starting at 2 puts
        // the cursor past the end, where only previous moves.
        return new UniformPairIterator(i);
    }

    @Override
    public List<T> subList(int i, int i1) {
        // The whole range gives a new pair and each one-element range gives an immutable singleton
        // list. Equal bounds give an empty list, and any other pair of bounds throws
        // IndexOutOfBoundsException.
        if (i == 0 && i1 == 2) {
            return clone();
        } else if (i == 0 && i1 == 1) {
            return Collections.singletonList(first);
        } else if (i == 1 && i1 == 2) {
            return Collections.singletonList(second);
        } else if (i == i1) {
            return Collections.emptyList();
        } else {
            throw new IndexOutOfBoundsException();
        }
    }

    @Override
    public UniformPair<T> clone() {
        // Passes the same two element references to the constructor; the elements themselves are
        // not cloned.
        return new UniformPair<>(first, second);
    }

    private class UniformPairIterator implements ListIterator<T> {

        /**
         * Cursor holding the index that next will return: 0 before the first element and 2 after
         * the second; previous returns the element at pos - 1.
         */
        int pos;

        UniformPairIterator(int _pos) {
            if (_pos < 0 || _pos > 2) {
                throw new IndexOutOfBoundsException();
            }
            pos = _pos;
        }

        @Override
        public boolean hasNext() {
            return pos < 2;
        }

        @Override
        public T next() {
            // Steps the cursor 0 to 1 to 2; at 2 it throws IndexOutOfBoundsException, so callers
            // check hasNext first.
            switch (pos) {
                case 0:
                    pos = 1;
                    return first;
                case 1:
                    pos = 2;
                    return second;
                default:
                    throw new IndexOutOfBoundsException();
            }
        }

        @Override
        public boolean hasPrevious() {
            return pos > 0;
        }

        @Override
        public T previous() {
            // At 0 this throws; from 2 it returns second and moves the cursor back to 1.
            switch (pos) {
                case 1:
                    pos = 0;
                    return first;
                case 2:
                    pos = 1;
                    return second;
                default:
                    throw new IndexOutOfBoundsException();
            }
        }

        @Override
        public int nextIndex() {
            return pos;
        }

        @Override
        public int previousIndex() {
            // Gives -1 at the start, where there is no previous element.
            return pos - 1;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("Not supported");
        }

        @Override
        public void set(T e) {
            throw new UnsupportedOperationException("Not supported");
        }

        @Override
        public void add(T e) {
            throw new UnsupportedOperationException("Not supported");
        }

    }

}
