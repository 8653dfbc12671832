/*
 * Presents a single value as a list iterator over one element that is also its own Iterable. A
 * boolean cursor records whether it sits before or after that element, and every mutating
 * operation throws UnsupportedOperationException.
 */
package melsavo.collections;

import java.util.Iterator;
import java.util.ListIterator;

public class SingleElementIterable<T> implements ListIterator<T>, Iterable<T> {
	private boolean pos = false;
	private T contents;

	public SingleElementIterable(T a) {
		contents = a;
	}

	/**
	 * Starts the cursor past the element, so hasNext is false and previous is available first.
	 */
	public static <T> SingleElementIterable<T> after(T a) {
		SingleElementIterable<T> s = new SingleElementIterable<T>(a);
		s.pos = true;
		return s;
	}

	@Override
	public boolean hasNext() {
		return !pos;
	}

	@Override
	public T next() {
		// Does not check hasNext, so repeated calls keep returning the same value.
		pos = true;
		return contents;
	}

	@Override
	public boolean hasPrevious() {
		return pos;
	}

	@Override
	public T previous() {
		pos = false;
		return contents;
	}

	@Override
	public int nextIndex() {
		return pos ? 1 : 0;
	}

	@Override
	public int previousIndex() {
		return pos ? 0 : -1;
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException("Not supported.");
	}

	@Override
	public void set(T e) {
		throw new UnsupportedOperationException("Not supported.");
	}

	@Override
	public void add(T e) {
		throw new UnsupportedOperationException("Not supported.");
	}

	@Override
	public Iterator<T> iterator() {
		return this;
	}
}
