/*
 * Wraps a source iterator so that iteration never ends: it yields the source's elements, then the
 * default value on every later call. It also serves as its own iterator.
 */
package melsavo.collections;

import java.util.Iterator;

public class InfiniteIterable<T> implements Iterable<T>, Iterator<T> {
	private Iterator<T> iter;
	private T val;
	private boolean wentPastEnd;

	public InfiniteIterable(Iterator<T> iterator, T defaultValue) {
		iter = iterator;
		val = defaultValue;
	}

	public InfiniteIterable(Iterable<T> iterable, T defaultValue) {
		iter = iterable.iterator();
		val = defaultValue;
	}

	public InfiniteIterable(T defaultValue) {
		iter = new EmptyIterable<T>();
		val = defaultValue;
	}

	@Override
	public Iterator<T> iterator() {
		return this;
	}

	@Override
	public boolean hasNext() {
		return true;
	}

	@Override
	public T next() {
		if (iter.hasNext()) {
			return iter.next();
		} else {
			// Once a default has been returned, remove no longer reaches the source iterator.
			wentPastEnd = true;
			return val;
		}
	}

	@Override
	public void remove() {
		if (!wentPastEnd) {
			iter.remove();
		}
	}
}
