/*
 * Models a list whose elements are all null by storing only their count in size, with no element
 * storage. Queries answer from size alone: contains, indexOf and get succeed only for null and
 * in-range indices, and each add or remove just moves the count. Iteration walks a fixed list of
 * size nulls built at call time, and subList returns a new, separate instance.
 */
package melsavo.collections.primitives;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import melsavo.WithLongHash;

/**
 * A MAGIC list containing a number of "phantom" nulls.
 * 
 */
public class ListOfVoids implements List<Void>, WithLongHash {

    private int size = 0;

    /**
     * Set size.
     */
    public ListOfVoids(int initialElements) {
        this.size = initialElements;
    }
    
    public ListOfVoids() {
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public boolean isEmpty() {
        return size == 0;
    }

    @Override
    public boolean contains(Object o) {
        // Only null can be an element, so a non-null argument is never contained, and an empty
        // list contains nothing.
        return o == null && size > 0;
    }

    @Override
    public Iterator<Void> iterator() {
        return listIterator();
    }

    @Override
    public Object[] toArray() {
        return new Object[size];
    }

    @Override
    public <T> T[] toArray(T[] ts) {
        // Only an array longer than size is reused, with its first size slots set to null;
        // otherwise a new array of the same component type and exactly size slots is returned,
        // already all null.
        if (ts.length > size) {
            for (int i = 0; i < size; i++) {
                ts[i] = null;
            }
            return ts;
        } else {
            return (T[]) Array.newInstance(ts.getClass().getComponentType(), size);
        }
    }

    /**
     * Increases size.
     */
    @Override
    public boolean add(Void e) {
        size++;
        return true;
    }

    @Override
    public boolean remove(Object o) {
        if (o == null && size > 0) {
            size--;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean containsAll(Collection<?> clctn) {
        if (size == 0) {
            return clctn.isEmpty();
        } else {
            for (Object o : clctn) {
                if (o != null) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public boolean addAll(Collection<? extends Void> clctn) {
        size += clctn.size();
        return true;
    }

    @Override
    public boolean addAll(int i, Collection<? extends Void> clctn) {
        // The index is not used: every position holds null, so where the new nulls go changes
        // nothing.
        size += clctn.size();
        return true;
    }

    @Override
    public boolean removeAll(Collection<?> clctn) {
        // One null in the argument removes every element, since all are null; e.g. size 4 with
        // ["x", null] gives size 0 and true. Without a null nothing changes and false is returned.
        for (Object o : clctn) {
            if (o == null) {
                size = 0;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean retainAll(Collection<?> clctn) {
        // If the argument holds a null, every element is kept and nothing changes; otherwise none
        // is kept and size drops to 0.
        if (size == 0) {
            return false;
        }
        for (Object o : clctn) {
            if (o == null) {
                return false;
            }
        }
        size = 0;
        return true;
    }

    @Override
    public void clear() {
        size = 0;
    }

    @Override
    public Void get(int i) {
        if (i >= 0 && i < size) {
            return null;
        } else {
            throw new IndexOutOfBoundsException();
        }
    }

    @Override
    public Void set(int i, Void e) {
        if (i >= 0 && i < size) {
            return null;
        } else {
            throw new IndexOutOfBoundsException();
        }
    }

    @Override
    public void add(int i, Void e) {
        if (i >= 0 && i <= size) {
            size++;
        } else {
            throw new IndexOutOfBoundsException();
        }
    }

    @Override
    public Void remove(int i) {
        if (i >= 0 && i < size) {
            size--;
            return null;
        } else {
            throw new IndexOutOfBoundsException();
        }
    }

    @Override
    public int indexOf(Object o) {
        // The first null is at 0 and the last at size - 1, e.g. size 3 gives 0 and 2; an empty
        // list or a non-null argument gives -1.
        return size == 0 || o != null ? -1 : 0;
    }

    @Override
    public int lastIndexOf(Object o) {
        return size == 0 || o != null ? -1 : size - 1;
    }

    @Override
    public ListIterator<Void> listIterator() {
        return listIterator(0);
    }

    @Override
    public ListIterator<Void> listIterator(int i) {
        // A read-only walk over as many nulls as this list holds now.
        return Collections.nCopies(size, (Void) null).listIterator(i);
    }

    @Override
    public List<Void> subList(int fromIndex, int toIndex) {
        // Bounds follow 0 <= fromIndex <= toIndex <= size; the result is a new list of toIndex -
        // fromIndex nulls, so adds or removes on it leave this list's size unchanged.
        if (fromIndex < 0 || fromIndex > size) {
            throw new IndexOutOfBoundsException();
        }
        if (toIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException();
        }
        if (toIndex < fromIndex) {
            throw new IndexOutOfBoundsException();
        }
        ListOfVoids lov = new ListOfVoids();
        lov.size = toIndex - fromIndex;
        return lov;
    }

    @Override
    public long longHashCode() {
        return size + 1;
    }

    @Override
    public int hashCode() {
        // As List.hashCode gives for size nulls: 31 to the power size.
        int hash = 1;
        for (int k = 0; k < size; k++) {
            hash *= 31;
        }
        return hash;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null)
            return false;
        // Any List of any class with the same size and only null elements is equal; the size check
        // comes first, so elements are scanned only for lists of matching length.
        if (o instanceof List) {
            List<?> list = (List<?>) o;
            if (list.size() != this.size) {
                return false;
            } else {
                for (Object oo : list) {
                    if (oo != null) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }
}
