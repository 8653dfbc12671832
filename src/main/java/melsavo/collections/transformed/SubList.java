package melsavo.collections.transformed;

import java.util.AbstractList;
import java.util.List;

/**
 * View of the positions from fromIndex (inclusive) to toIndex (exclusive) of an underlying list.
 * get, size and iteration read through, and set writes through where the list supports it; the
 * size-changing operations throw UnsupportedOperationException.
 *
 * @param <T> type of elements in list
 */
public class SubList<T> extends AbstractList<T> {
    /**
     * The underlying list, a live view.
     */
    private final List<T> list;
    private final int fromIndex;
    private final int toIndex;

    public SubList(List<T> list, int fromIndex, int toIndex) {
        if (fromIndex < 0 || toIndex > list.size()) {
            throw new IndexOutOfBoundsException(fromIndex + ", " + toIndex);
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException(fromIndex + " > " + toIndex);
        }
        this.list = list;
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
    }

    @Override
    public T get(int index) {
        return list.get(position(index));
    }

    @Override
    public T set(int index, T element) {
        return list.set(position(index), element);
    }

    @Override
    public int size() {
        return toIndex - fromIndex;
    }

    /**
     * Position in the underlying list; view index 0 is fromIndex.
     */
    private int position(int index) {
        if (index < 0 || index >= size()) {
            throw new IndexOutOfBoundsException(Integer.toString(index));
        }
        return fromIndex + index;
    }
}
