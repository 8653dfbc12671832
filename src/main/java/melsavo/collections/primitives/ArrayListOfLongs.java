/*
 * Keeps longs unboxed in a growable array, 8 slots by default, whose first _size slots form the
 * list, boxing to Long on each read and unboxing on each write. Appends and inserts grow the array
 * when needed and shift the tail right with System.arraycopy, and removal by index shifts it left
 * again. The inner ListIterator keeps a cursor and the last returned index, and routes remove, set
 * and add through the outer list's index methods.
 */
package melsavo.collections.primitives;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.TreeSet;

import melsavo.WithLongHash;
import melsavo.collections.transformed.SubList;

/**
 * List of Long backed by a long array; values are boxed on every read. remove(Object), removeAll
 * and retainAll throw UnsupportedOperationException.
 */
public class ArrayListOfLongs implements List<Long>, WithLongHash {


    @Override
    public long longHashCode() {
        // Starts at 1 and for each element multiplies by 2521 and adds the value: [2,4] gives
        // 1*2521+2 = 2523, then 2523*2521+4 = 6360487; overflow wraps.
        long hash = 1;
        for (int i = 0; i < _size; i++) {
            hash *= 2521;
            hash += contents[i];
        }
        return hash;
    }

    private class ArrayListOfLongsIterator implements ListIterator<Long> {

        int index = 0;

        private ArrayListOfLongsIterator(int _index) {
            this.index = _index;
        }

        /**
         * Index last returned by next or previous, or -1 after remove or add; remove and set throw
         * IllegalStateException while it is -1.
         */
        int last = -1;

        @Override
        public boolean hasNext() {
            return index < _size;
        }

        @Override
        public Long next() {
            if (index >= _size) throw new NoSuchElementException();
            last = index;
            ++index;
            return get(last);
        }

        @Override
        public boolean hasPrevious() {
            return index > 0;
        }

        @Override
        public Long previous() {
            if (index <= 0) throw new NoSuchElementException();
            --index;
            last = index;
            return get(last);
        }

        @Override
        public int nextIndex() {
            return index;
        }

        @Override
        public int previousIndex() {
            return index - 1;
        }

        @Override
        public void remove() {
            if (last < 0) throw new IllegalStateException();
            ArrayListOfLongs.this.remove(last);
            // After next, last is index - 1, so the cursor steps back onto the element that slid
            // into the gap; after previous, last equals index and nothing moves.
            index = last;
            last = -1;
        }

        @Override
        public void set(Long elem) {
            if (last < 0) throw new IllegalStateException();
            ArrayListOfLongs.this.set(last, elem);
        }

        @Override
        public void add(Long elem) {
            // Inserts before the cursor and steps past the new element, so a following next
            // returns what it would have returned before.
            ArrayListOfLongs.this.add(index++, elem);
            last = -1;
        }
    }

    public ArrayListOfLongs(final int initialCapacity) {
        contents = new long[initialCapacity];
    }

    public ArrayListOfLongs() {
        this(8);
    }

    /**
     * Count of live elements; slots from _size up to contents.length are spare and may hold values
     * left there by remove or clear.
     */
    private int _size = 0;
    private long[] contents;

    @Override
    public int size() {
        return _size;
    }

    @Override
    public boolean isEmpty() {
        return _size == 0;
    }

    @Override
    public boolean contains(final Object o) {
        if (o == null) {
            return false;
        }
        if (!(o instanceof Number)) {
            return false;
        }
        // Any Number is accepted and compared by its longValue, so an Integer 7 matches a stored
        // 7.
        final long v = ((Number) o).longValue();
        for (int i = 0; i < _size; i++) {
            if (contents[i] == v) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Iterator<Long> iterator() {
        return new ArrayListOfLongsIterator(0);
    }

    @Override
    public Object[] toArray() {
        final Long[] result = new Long[_size];
        for (int i = 0; i < _size; i++) {
            result[i] = contents[i];
        }
        return result;
    }

    @Override
    public <T> T[] toArray(final T[] a) {
        // The argument fixes only the type: its length is ignored and a new Long array of exactly
        // _size is returned; any other array type, Object[] included, throws.
        if (a instanceof Long[]) {
            final Long[] result = new Long[_size];
            for (int i = 0; i < _size; i++) {
                result[i] = contents[i];
            }
            return (T[]) result;
        } else {
            throw new ClassCastException();
        }
    }

    /**
     * A full array doubles, for example 8 slots become 16, and an empty one grows to one slot.
     * A null element fails on unboxing after any growth but before the size changes.
     */
    @Override
    public boolean add(final Long e) {
        if (_size >= contents.length) {
            final long[] resizedArray = new long[Math.max(1, contents.length * 2)];
            System.arraycopy(contents, 0, resizedArray, 0, contents.length);
            contents = resizedArray;
        }
        contents[_size] = e;
        ++_size;
        return true;
    }

    @Override
    public boolean remove(final Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean containsAll(final Collection<?> c) {
        // A null or any non-Long element gives false before the cast below; an empty collection
        // gives true.
        for (final Object o : c) {
            if (o == null || !(o instanceof Long)) {
                return false;
            }
        }
        // The TreeSet drops duplicates; each stored value removes its match, and all are contained
        // only if the set ends empty.
        final Set<Long> set = new TreeSet<Long>((Collection<? extends Long>) c);
        for (int i = 0; i < _size; i++) {
            set.remove(contents[i]);
        }
        return set.isEmpty();
    }

    @Override
    public boolean addAll(final Collection<? extends Long> c) {
        // Grows once to the larger of double the capacity and the exact need: size 7 in 8 slots
        // plus 3 gives 16, plus 12 gives 19.
        if (_size + c.size() > contents.length) {
            final long[] resizedArray = new long[Math.max(contents.length * 2, _size + c.size())];
            System.arraycopy(contents, 0, resizedArray, 0, contents.length);
            contents = resizedArray;
        }
        for (final long i : c) {
            contents[_size] = i;
            ++_size;
        }
        return true;
    }

    @Override
    public boolean addAll(int index, final Collection<? extends Long> c) {
        if (index > _size) {
            throw new ArrayIndexOutOfBoundsException(index);
        }
        // On growth the head and the tail are copied into the new array with a gap of c.size()
        // between them; otherwise the tail moves right in place. Example: [10,20,30] with one
        // value inserted at 0 moves all three to slots 1 to 3, then fills slot 0.
        if (_size + c.size() > contents.length) {
            final long[] resizedArray = new long[Math.max(contents.length * 2, _size + c.size())];
            System.arraycopy(contents, 0, resizedArray, 0, index);
            System.arraycopy(contents, index, resizedArray, index + c.size(), _size - index);
            contents = resizedArray;
        } else {
            System.arraycopy(contents, index, contents, index + c.size(), _size - index);
        }
        _size += c.size();
        for (final long i : c) {
            contents[index] = i;
            ++index;
        }
        return true;
    }

    @Override
    public boolean removeAll(final Collection<?> c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean retainAll(final Collection<?> c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        // Only the count resets; capacity and old values remain, out of reach because reads stop
        // at _size.
        _size = 0;
    }

    @Override
    public Long get(final int index) {
        if (index >= _size) {
            throw new ArrayIndexOutOfBoundsException(index);
        }
        return contents[index];
    }

    @Override
    public Long set(final int index, final Long element) {
        if (index >= _size) {
            throw new ArrayIndexOutOfBoundsException(index);
        }
        final Long old = contents[index];
        // Unboxing a null element throws before the store, so the slot keeps its old value.
        contents[index] = element;
        return old;
    }

    @Override
    public void add(final int index, final Long element) {
        // Wrapping the element in a one-element collection reuses the bounds check, growth and
        // shifting of addAll.
        addAll(index, Collections.singleton(element));
    }

    @Override
    public Long remove(final int index) {
        if (index >= _size) {
            throw new ArrayIndexOutOfBoundsException(index);
        }
        final Long result = contents[index];
        // Moves the _size - index - 1 later elements one slot left; removing the last element
        // copies nothing.
        System.arraycopy(contents, index + 1, contents, index, _size - index - 1);
        --_size;
        return result;
    }

    @Override
    public int indexOf(final Object o) {
        // Only Long is accepted here, unlike contains, so an Integer 7 gives -1 even when 7 is
        // stored.
        if (o == null || !(o instanceof Long)) {
            return -1;
        }
        final long v = ((Number) o).longValue();
        for (int i = 0; i < _size; i++) {
            if (contents[i] == v) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int lastIndexOf(final Object o) {
        if (o == null || !(o instanceof Long)) {
            return -1;
        }
        final long v = ((Number) o).longValue();
        for (int i = _size - 1; i >= 0; i--) {
            if (contents[i] == v) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public ListIterator<Long> listIterator() {
        return new ArrayListOfLongsIterator(0);
    }

    @Override
    public ListIterator<Long> listIterator(int index) {
        return new ArrayListOfLongsIterator(index);
    }

    @Override
    public List<Long> subList(int fromIndex, int toIndex) {
        return new SubList<Long>(this, fromIndex, toIndex);
    }

    public long[] toPrimitiveArray() {
        // Copies exactly _size values into a new array, so writes to it leave the list unchanged.
        return Arrays.copyOf(contents, _size);
    }
}
