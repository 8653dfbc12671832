/*
 * View of a list in reverse order that writes through to it: view element index i maps to original
 * index size-1-i, while an insertion position i maps to size-i. Queries such as contains, and bulk
 * removal, are passed on unchanged because order does not matter to them.
 */
package melsavo.collections.transformed;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Wrapper that presents a list in reverse order.
 *
 * @param <T> ReversedList element type
 */
public class ReversedList<T> implements List<T>{
    private List<T> originalList;

    public ReversedList(List<T> list){
        originalList = list;
    }
    
    public int size() {
        return originalList.size();
    }

    public boolean isEmpty() {
        return originalList.isEmpty();
    }

    public boolean contains(Object o) {
        return originalList.contains(o);
    }

    public Iterator<T> iterator() {
        return new ReverseListIterator<T>(originalList);
    }

    public Object[] toArray() {
        Object[] a = new Object[originalList.size()];
        // Fills from the last slot backwards while reading the original forwards.
        int i = a.length;
        for (T t : originalList) {
           i--;
           a[i] = t;

        }
        return a;
    }

    public <U> U[] toArray(U[] _a) {
        U[] a;
        if (_a.length >= originalList.size()) {
            a = _a;
        } else {
            a = (U[]) Array.newInstance(
                    _a.getClass().getComponentType(),
                    originalList.size());
        }
        int i = originalList.size();
        for (T t : originalList) {
            i--;
            a[i] = (U) t;
        }
        return a;
    }

    public boolean add(T e) {
        // Appending to the view means inserting at the front of the original.
        return originalList.addAll(0, Collections.singleton(e));
    }

    public boolean remove(Object o) {
        return originalList.remove(o);
    }

    public boolean containsAll(Collection<?> clctn) {
        return originalList.containsAll(clctn);
    }

    public boolean addAll(Collection<? extends T> clctn) {
        return addAll(originalList.size(), clctn);
    }

    public boolean addAll(int i, Collection<? extends T> clctn) {
        // The copied elements are reversed before insertion so they appear in the view in c's
        // order; with original [1,2,3] (view [3,2,1]), addAll(1, [a,b]) inserts [b,a] at 2, giving
        // [1,2,b,a,3] and view [3,a,b,2,1].
        int index = size() - i;
        List<T> l = new ReversedList<T>(new ArrayList<T>(clctn));
        return originalList.addAll(index, l);
    }

    public boolean removeAll(Collection<?> clctn) {
        return originalList.removeAll(clctn);
    }

    public boolean retainAll(Collection<?> clctn) {
        return originalList.retainAll(clctn);
    }

    public void clear() {
        originalList.clear();
    }

    public T get(int i) {
        return originalList.get(originalList.size() - 1 - i);
    }

    public T set(int i, T e) {
        return originalList.set(size() - 1 - i, e);
    }

    public void add(int i, T e) {
        originalList.add(size() - i, e);
    }

    public T remove(int i) {
        return originalList.remove(size() - 1 - i);
    }

    public int indexOf(Object o) {
        // The first match in the view is the last match in the original; for original [x,y,x],
        // lastIndexOf gives 2 and the view index is 3-1-2 = 0.
        int r = originalList.lastIndexOf(o);
        if (r < 0) {
            return r;
        } else {
            return originalList.size() - 1 - r;
        }
    }

    public int lastIndexOf(Object o) {
        int r = originalList.indexOf(o);
        if (r < 0) {
            return r;
        } else {
            return originalList.size() - 1 - r;
        }
    }

    public ListIterator<T> listIterator() {
        return new ReverseListIterator<T>(originalList);
    }

    public ListIterator<T> listIterator(int i) {
        return new ReverseListIterator<T>(originalList, i);
    }

    public List<T> subList(int i, int i1) {
        // The view range [i, i1) covers the original range [size-i1, size-i); for size 5,
        // subList(1,3) wraps original [2,4).
        return new ReversedList<T>(originalList.subList(originalList.size() - i1, originalList.size() - i));
    }


}
