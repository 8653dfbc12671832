/*
 * Stands for a missing value in a Maybe chain. Each step that would use a value returns this same
 * object, recast to the new type. The List methods answer as an empty list, either by delegating
 * to Collections.emptyList or by returning fixed results.
 */
package melsavo.functional.monad;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

import melsavo.functional.Function;

/**
 * A Maybe without a value. fmap, bind, then and join return this unchanged, so later steps never
 * run. As a list it is empty; all modifying list operations throw
 * {@link UnsupportedOperationException}. Tell a Nothing by instanceof: more than one exists.
 */
public final class Nothing<T> extends Maybe<T> {
	
	/**
	 * A shared instance typed on Object; it can serve any element type because a Nothing stores no
	 * value of that type.
	 */
	public static final Nothing<?> instance = new Nothing<Object>();
	
	@Override
	public T get() {
		throw new NoSuchElementException("Nothing");
	}
	
	@Override
	public T getOrElse(T defaultValue) {
		return defaultValue;
	}
	
	@Override
	public Maybe<?> join() {
		return this;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public <U> Maybe<U> fmap(Function<? super T, ? extends U> f) {
		// The cast changes only the static type; no value is held, so f is never applied.
		return (Maybe<U>) this;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public <U> Maybe<U> bind(Function<? super T, ? extends Monad<U>> f) {
		return (Maybe<U>) this;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public <U> Maybe<U> then(Monad<U> m) {
		return (Maybe<U>) this;
	}
	
	/**
	 * Nothing is the zero of the sum.
	 */
	@Override
	public MonadPlus<T> add(MonadPlus<T> e) {
		// Returning e unchanged makes Nothing + e equal to e, whether e is a Nothing or a Just.
		return e;
	}
	
	@Override
	public boolean isZero() {
		return true;
	}
	
	@Override
	public int size() {
		return 0;
	}
	
	@Override
	public boolean isEmpty() {
		return true;
	}
	
	@Override
	public boolean contains(Object o) {
		return false;
	}
	
	@Override
	public Iterator<T> iterator() {
		return Collections.<T>emptyList().iterator();
	}
	
	@Override
	public Object[] toArray() {
		return new Object[0];
	}
	
	@Override
	public <U> U[] toArray(U[] a) {
		return Collections.<T>emptyList().toArray(a);
	}
	
	@Override
	public boolean containsAll(Collection<?> c) {
		// Only an empty collection has all of its elements in an empty list.
		return c.isEmpty();
	}
	
	@Override
	public T get(int index) {
		throw new IndexOutOfBoundsException();
	}
	
	@Override
	public int indexOf(Object o) {
		return -1;
	}
	
	@Override
	public int lastIndexOf(Object o) {
		return -1;
	}
	
	@Override
	public ListIterator<T> listIterator() {
		return Collections.<T>emptyList().listIterator();
	}
	
	@Override
	public ListIterator<T> listIterator(int index) {
		// Any index other than 0 throws IndexOutOfBoundsException, as for any empty list.
		return Collections.<T>emptyList().listIterator(index);
	}
	
	@Override
	public List<T> subList(int fromIndex, int toIndex) {
		return Collections.<T>emptyList().subList(fromIndex, toIndex);
	}
	
	@Override
	public boolean equals(Object o) {
		// A Nothing equals every empty List, and 1 is the hash the List contract gives an empty
		// list, so equals and hashCode stay consistent.
		return o instanceof List && ((List<?>) o).isEmpty();
	}
	
	@Override
	public int hashCode() {
		return 1;
	}
	
	@Override
	public String toString() {
		return "[]";
	}
	
}
