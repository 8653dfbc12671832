/*
 * Serves as both an empty Iterable and its own iterator: hasNext always answers false and next
 * throws, and since the class has no fields one object can be shared.
 */
package melsavo.collections;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An iterator with no elements. iterator() returns this.
 */
public class EmptyIterable<T> implements Iterator<T>, Iterable<T> {

	@Override
	public boolean hasNext() {
		return false;
	}

	@Override
	public T next() {
		throw new NoSuchElementException();
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException("Not supported.");
	}

	@Override
	public Iterator<T> iterator() {
		return this;
	}
}
