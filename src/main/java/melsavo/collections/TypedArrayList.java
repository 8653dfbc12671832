/*
 * A List backed by an array created through reflection from a Class, so the backing store and the
 * arrays from toArray have that runtime component type. _size counts the live slots at the front
 * of contents. Appends double the array when it is full, and inserts shift the tail right to open
 * a gap. The inner iterator works through the list's own get, set, add and remove, tracking the
 * last returned index. Removal by value and bulk removal throw UnsupportedOperationException.
 */
package melsavo.collections;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.TreeSet;

import melsavo.collections.transformed.SubList;

public class TypedArrayList<T> implements List<T> {
	private class TypedArrayListIterator implements ListIterator<T> {

		int index = 0;
		/**
		 * Index of the element last returned by next or previous, or -1 when none is current, as
		 * after remove or add.
		 */
		int last = -1;

		private TypedArrayListIterator(int _index) {
			this.index = _index;
		}

		@Override
		public boolean hasNext() {
			return index < _size;
		}

		@Override
		public T next() {
			if (index >= _size) {
				throw new NoSuchElementException();
			}
			last = index;
			index++;
			return get(last);
		}

		@Override
		public boolean hasPrevious() {
			return index > 0;
		}

		@Override
		public T previous() {
			if (index <= 0) {
				throw new NoSuchElementException();
			}
			index--;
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
			if (last < 0) {
				throw new IllegalStateException();
			}
			TypedArrayList.this.remove(last);
			// Removing at last shifts later elements left, so the cursor moves to last; this holds
			// after both next and previous.
			index = last;
			last = -1;
		}

		@Override
		public void set(T e) {
			if (last < 0) {
				throw new IllegalStateException();
			}
			TypedArrayList.this.set(last, e);
		}

		@Override
		public void add(T e) {
			// Inserts before the cursor and steps past the new element, so the next call to next
			// returns what would have followed.
			TypedArrayList.this.add(index++, e);
			last = -1;
		}
	}

	private int _size = 0;
	private T[] contents;
	private Class<T> clazz;

	public TypedArrayList(Class<T> clazz, int initialCapacity) {
		this.clazz = clazz;
		// add grows by doubling, and from 0 to 1.
		contents = (T[]) Array.newInstance(clazz, initialCapacity);
	}

	public TypedArrayList(Class<T> clazz) {
		this(clazz, 8);
	}

	@Override
	public int size() {
		return _size;
	}

	@Override
	public boolean isEmpty() {
		return _size == 0;
	}

	@Override
	public boolean contains(Object o) {
		if (o == null) {
			return false;
		}
		if (!clazz.isAssignableFrom(o.getClass())) {
			return false;
		}
		for (int i = 0; i < _size; i++) {
			if (o.equals(contents[i])) {
				return true;
			}
		}
		return false;
	}

	@Override
	public Iterator<T> iterator() {
		return new TypedArrayListIterator(0);
	}

	@Override
	public Object[] toArray() {
		T[] result = (T[]) Array.newInstance(clazz, _size);
		System.arraycopy(contents, 0, result, 0, _size);
		return result;
	}

	@Override
	public <U> U[] toArray(U[] a) {
		// The argument only drives the type check: the result is a new array of component type
		// clazz, exactly _size long, and nothing is written into a.
		if (!a.getClass().getComponentType().isAssignableFrom(clazz)) {
			throw new ClassCastException();
		}
		U[] result = (U[]) Array.newInstance(clazz, _size);
		System.arraycopy(contents, 0, result, 0, _size);
		return result;
	}

	@Override
	public boolean add(T e) {
		// With the default capacity of 8, the ninth add copies into an array of 16.
		if (_size >= contents.length) {
			T[] resizedArray = (T[]) Array.newInstance(clazz,
					Math.max(1, contents.length * 2));
			System.arraycopy(contents, 0, resizedArray, 0, contents.length);
			contents = resizedArray;
		}
		contents[_size] = e;
		_size++;
		return true;
	}

	@Override
	public boolean remove(Object o) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean containsAll(Collection<?> c) {
		for (Object o : c) {
			if (o == null || !clazz.isInstance(o)) {
				return false;
			}
		}
		// Elements of c are checked for null and type first. The TreeSet then needs them to be
		// mutually comparable, and matching follows compareTo rather than equals.
		Set<T> set = new TreeSet<T>((Collection<? extends T>) c);
		for (int i = 0; i < _size; i++) {
			set.remove(contents[i]);
		}
		return set.isEmpty();
	}

	@Override
	public boolean addAll(Collection<? extends T> c) {
		// Grows to the larger of double the capacity and the exact need: a capacity of 8 holding 6
		// grows to 16 when adding 5, and to 26 when adding 20.
		if (_size + c.size() > contents.length) {
			T[] resizedArray = (T[]) Array.newInstance(
					clazz,
					Math.max(contents.length * 2, _size + c.size()));
			System.arraycopy(contents, 0, resizedArray, 0, contents.length);
			contents = resizedArray;
		}
		for (T i : c) {
			contents[_size] = i;
			_size++;
		}
		return true;
	}

	@Override
	public boolean addAll(int index, Collection<? extends T> c) {
		if (index > _size) {
			throw new ArrayIndexOutOfBoundsException(index);
		}
		if (_size + c.size() > contents.length) {
			T[] resizedArray = (T[]) Array.newInstance(
					clazz,
					Math.max(contents.length * 2, _size + c.size()));
			// Copying head and tail separately leaves a gap of c.size() slots at index, which the
			// loop below fills; inserting 2 at index 1 into [a,b,c] moves b and c to 3 and 4.
			System.arraycopy(contents, 0, resizedArray, 0, index);
			System.arraycopy(contents, index, resizedArray, index + c.size(),
					_size - index);
			contents = resizedArray;
		} else {
			System.arraycopy(contents, index, contents, index + c.size(), _size
					- index);
		}
		_size += c.size();
		for (T i : c) {
			contents[index] = i;
			index++;
		}
		return true;
	}

	@Override
	public boolean removeAll(Collection<?> c) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean retainAll(Collection<?> c) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void clear() {
		// Only the count is reset, and later adds overwrite the old slots.
		_size = 0;
	}

	@Override
	public T get(int index) {
		if ((index >= _size) || (index < 0)) {
			throw new ArrayIndexOutOfBoundsException(index);
		}
		return contents[index];
	}

	@Override
	public T set(int index, T element) {
		if ((index >= _size) || (index < 0)) {
			throw new ArrayIndexOutOfBoundsException(index);
		}
		T old = contents[index];
		contents[index] = element;
		return old;
	}

	@Override
	public void add(int index, T element) {
		// Single inserts reuse the bulk path through a one-element set, so an index above _size
		// throws ArrayIndexOutOfBoundsException.
		addAll(index, Collections.singleton(element));
	}

	@Override
	public T remove(int index) {
		if (index >= _size) {
			throw new ArrayIndexOutOfBoundsException(index);
		}
		T result = contents[index];
		// Shifts the elements after index one slot left, over the removed one.
		System.arraycopy(contents, index + 1, contents, index, _size - index
				- 1);
		_size--;
		return result;
	}

	@Override
	public int indexOf(Object o) {
		if (o == null || !clazz.isInstance(o)) {
			return -1;
		}
		for (int i = 0; i < _size; i++) {
			if (o.equals(contents[i])) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int lastIndexOf(Object o) {
		if (o == null || !clazz.isInstance(o)) {
			return -1;
		}
		for (int i = _size - 1; i >= 0; i--) {
			if (o.equals(contents[i])) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public ListIterator<T> listIterator() {
		return new TypedArrayListIterator(0);
	}

	@Override
	public ListIterator<T> listIterator(int index) {
		return new TypedArrayListIterator(index);
	}

	@Override
	public List<T> subList(int fromIndex, int toIndex) {
		return new SubList<T>(this, fromIndex, toIndex);
	}
}
