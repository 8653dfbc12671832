/*
 * Presents the consecutive integers i through j, both inclusive, as a read-only List without
 * storing them; the range is empty whenever j < i. size, get, contains and indexOf compute results
 * from the two bounds, iteration goes through RangeIterator counting up from i, and subList builds
 * another Range. Every mutator throws UnsupportedOperationException.
 */
package melsavo.collections.primitives;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import melsavo.WithLongHash;

/**
 * An iterateable, immutable range of integers, from i to j, inclusive.
 * 
 */
public final class Range implements List<Integer>, WithLongHash {
    
    private final int i, j;

    /**
     * Create new range.
     * 
     * @param from start value
     * @param to end value (inclusive)
     */
    public Range(int from, int to) {
        this.i = from;
        this.j = to;
    }

    /**
     * Create new range starting from 0.
     * 
     * @param n end value (exclusive)
     */
    public Range(int n) {
        this.i = 0;
        // Range(4) covers 0..3; Range(0) gives 0..-1, which is empty.
        this.j = n - 1;
    }

    /**
     * 
     * @return inclusive start value
     */
    public int getStart() {
        return i;
    }

    /**
     * 
     * @return inclusive end value
     */
    public int getEnd() {
        return j;
    }

    /**
     * One less than size for a non-empty range: Range(3, 5) gives 2 where size() gives 3.
     */
    public int rawSize() {
        return j - i;
    }

    @Override
    public int size() {
        return j >= i ? j - i + 1 : 0;
    }

    @Override
    public boolean isEmpty() {
        return j < i;
    }

    @Override
    public boolean contains(Object o) {
        // Integer, Short and Byte are compared by int value; any other type, Long included, is
        // never contained.
        if (o instanceof Integer || o instanceof Short || o instanceof Byte) {
            int ii = ((Number) o).intValue();
            return i <= ii && ii <= j;
        }
        return false;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new RangeIterator(i, j);
    }

    @Override
    public Object[] toArray() {
        Integer[] ii = new Integer[size()];
        for(int k=0; k<size(); k++)
            ii[k] = k + i;
        return ii;
    }

    public int[] toPrimitiveArray() {
        int[] ii = new int[size()];
        for(int k=0; k<size(); k++)
            ii[k] = k + i;
        return ii;
    }

    @Override
    public <T> T[] toArray(T[] array) {
        if(array.length < size()) {
            Class<?> ct = array.getClass().getComponentType();
            array = (T[]) Array.newInstance(ct, size());
        }
        // Every reference array is also an Object[], so Double[], Float[] and Long[] must be
        // tested before the last branch or their slots would get Integer values. Other element
        // types, such as String[], reach that branch, where storing an Integer makes the JVM throw
        // ArrayStoreException.
        if (array instanceof Double[]) {
            for(int k=0; k<size(); k++)
                array[k] = (T) (Double) (double) (k + i);
        
        } else if (array instanceof Float[]) {
            for(int k=0; k<size(); k++)
                array[k] = (T) (Float) (float) (k + i);
        
        } else if (array instanceof Long[]) {
            for(int k=0; k<size(); k++)
                array[k] = (T) (Long) (long) (k + i);
        
        
        } else if (array instanceof Integer[] || array instanceof Object[]) {
            for(int k=0; k<size(); k++)
                array[k] = (T) (Integer) (k + i);
        
        } else {
            throw new ArrayStoreException();
        
        }
        // As the toArray contract asks, a longer array gets null just after the last value: size 3
        // and length 5 nulls slot 3 and leaves slot 4 as it was.
        if(size() < array.length)
            array[size()] = null;
        return array;
    }

    @Override
    public boolean add(Integer e) {
        throw new UnsupportedOperationException("Range is read only.");
    }

    @Override
    public boolean remove(Object o) {
        throw new UnsupportedOperationException("Range is read only.");
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        for (Object o : collection) {
            if (!contains(o))
                return false;
        }
        return true;
    }

    @Override
    public boolean addAll(Collection<? extends Integer> collection) {
        throw new UnsupportedOperationException("Range is read only.");
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        throw new UnsupportedOperationException("Range is read only.");
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        throw new UnsupportedOperationException("Range is read only.");
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException("Range is read only.");
    }

    @Override
    public String toString() {
        return "[" + i + ".." + j + "]";
    }

    @Override
    public boolean addAll(int index, Collection<? extends Integer> collection) {
        throw new UnsupportedOperationException("Range is read only.");
    }

    @Override
    public Integer get(int index) {
        // The value at index is i + index: Range(5, 9).get(2) is 7, while index 5 fails since 5 +
        // 5 > 9.
        if (index + i <= j && index >= 0)
            return i + index;
        else
            throw new IndexOutOfBoundsException("Index out of bounds: " + index + " for range " + toString());
    }

    @Override
    public Integer set(int index, Integer element) {
        throw new UnsupportedOperationException("Range is read only.");
    }

    @Override
    public void add(int index, Integer element) {
        throw new UnsupportedOperationException("Range is read only.");
    }

    @Override
    public Integer remove(int index) {
        throw new UnsupportedOperationException("Range is read only.");
    }

    @Override
    public int indexOf(Object o) {
        // Each value occurs once, at its offset from i.
        return contains(o) ? ((Number) o).intValue() - i : -1;
    }

    @Override
    public int lastIndexOf(Object o) {
        return indexOf(o);
    }

    @Override
    public ListIterator<Integer> listIterator() {
        return new RangeIterator(i, j);
    }

    @Override
    public ListIterator<Integer> listIterator(int index) {
        // index may equal size, which places the iterator after the last value; reaching that
        // position takes index calls to next.
        if (index < 0 || index > size()) {
            throw new IndexOutOfBoundsException("Index out of bounds: " + index + " for range " + toString());
        }
        RangeIterator iterator = new RangeIterator(i, j);
        for (int k = 0; k < index; k++) {
            iterator.next();
        }
        return iterator;
    }

    @Override
    public List<Integer> subList(int fromIndex, int toIndex) {
        // toIndex is exclusive, hence the - 1: Range(10, 20).subList(2, 5) is Range(12, 14), i.e.
        // 12, 13, 14.
        return new Range(i + fromIndex, i + toIndex - 1);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        
        if (o instanceof Range) {
            Range r = (Range) o;
            // All empty ranges are equal whatever their bounds, e.g. Range(5, 2) and Range(0, -1);
            // an object that is not a Range never is.
            if (r.isEmpty() && isEmpty())
                return true;
            return r.i == this.i && r.j == this.j ;
        } else {
            return false;
        }
    }

    @Override
    public long longHashCode() {
        // Empty ranges hash to 1, which gives equal empty ranges with different bounds the same
        // hash. The shift binds tighter than |, so for non-negative i the low 32 bits hold i and
        // the high ones j: Range(1, 2) gives 2^33 + 1.
        if (isEmpty()) {
            return 1;
        }
        return i | ((long) j) << 32;
    }
    
    @Override
    public int hashCode() {
        // Same empty rule as longHashCode. Shifts bind tighter than ^, so this is i ^ (j << 16) ^
        // (j >> 16): Range(1, 2) gives 1 ^ 131072 ^ 0 = 131073.
        if (isEmpty()) {
            return 1;
        }
        return i ^ j << 16 ^ j >> 16;
    }
     
    
}
