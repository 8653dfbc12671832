/*
 * Wraps one present value so that monadic chaining and list access both act on it. fmap and bind
 * apply a function to the value, while then ignores the value and returns the next step. Most List
 * methods answer through a new singleton list, so equals, hashCode and toString agree with those
 * of any one-element list.
 */
package melsavo.functional.monad;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import melsavo.NullSafe;
import melsavo.functional.Function;

/**
 * A Maybe that holds a value, which may be null. As a list it has that value as its one element;
 * all modifying list operations throw {@link UnsupportedOperationException}.
 */
public final class Just<T> extends Maybe<T> {
	
	private final T value;
	
	public Just(T _value) {
		value = _value;
	}
	
	@Override
	public T get() {
		return value;
	}
	
	@Override
	public T getOrElse(T defaultValue) {
		return value;
	}
	
	/**
	 * The value must itself be a Maybe.
	 */
	@Override
	public Maybe<?> join() {
		// A null value gives null here, since casting null succeeds; a value of any other type
		// throws ClassCastException.
		return (Maybe<?>) value;
	}
	
	@Override
	public <U> Maybe<U> fmap(Function<? super T, ? extends U> f) {
		return Maybe.<U>yield(f.apply(value));
	}
	
	@Override
	public <U> Monad<U> bind(Function<? super T, ? extends Monad<U>> f) {
		// Unlike fmap, the function's result is returned as is, so f chooses which Monad the chain
		// continues with.
		return f.apply(value);
	}
	
	@Override
	public <U> Monad<U> then(Monad<U> m) {
		return m;
	}
	
	/**
	 * The first Just of a sum wins.
	 */
	@Override
	public MonadPlus<T> add(MonadPlus<T> e) {
		return this;
	}
	
	@Override
	public boolean isZero() {
		return false;
	}
	
	private List<T> asList() {
		// A new singleton list is built on each call. It accepts a null value, so get, the
		// iterators and subList behave like those of an unmodifiable one-element list.
		return Collections.singletonList(value);
	}
	
	@Override
	public int size() {
		return 1;
	}
	
	@Override
	public boolean isEmpty() {
		return false;
	}
	
	@Override
	public boolean contains(Object o) {
		// The argument's equals decides, and a null argument matches only a null value.
		return NullSafe.equal(o, value);
	}
	
	@Override
	public Iterator<T> iterator() {
		return asList().iterator();
	}
	
	@Override
	public Object[] toArray() {
		return new Object[]{value};
	}
	
	@Override
	public <U> U[] toArray(U[] a) {
		return asList().toArray(a);
	}
	
	@Override
	public boolean containsAll(Collection<?> c) {
		return asList().containsAll(c);
	}
	
	@Override
	public T get(int index) {
		return asList().get(index);
	}
	
	@Override
	public int indexOf(Object o) {
		return contains(o) ? 0 : -1;
	}
	
	@Override
	public int lastIndexOf(Object o) {
		return indexOf(o);
	}
	
	@Override
	public ListIterator<T> listIterator() {
		return asList().listIterator();
	}
	
	@Override
	public ListIterator<T> listIterator(int index) {
		return asList().listIterator(index);
	}
	
	@Override
	public List<T> subList(int fromIndex, int toIndex) {
		return asList().subList(fromIndex, toIndex);
	}
	
	@Override
	public boolean equals(Object o) {
		return asList().equals(o);
	}
	
	@Override
	public int hashCode() {
		return asList().hashCode();
	}
	
	@Override
	public String toString() {
		return asList().toString();
	}
	
}
