/*
 * An optional value that also presents itself as a read-only List. Every empty result shares one
 * instance, created once in a static field, while each present value is a new Just.
 */
package melsavo.functional.monad;

import java.util.Collection;
import java.util.List;

public abstract class Maybe<T> implements MonadPlus<T>, List<T> {
	
	private static Maybe<?> NOTHING = new Nothing<Object>();
	
	public static<T> Maybe<T> yield(T x) {
		return new Just<T>(x);
	}
	
	/**
	 * The message is ignored: fail and zero both return the shared empty value, so no reason for
	 * the failure is kept.
	 */
	public static<T> Maybe<T> fail(String s) {
		return (Maybe<T>)NOTHING;
	}
	
	public static<T> Maybe<T> zero() {
		return (Maybe<T>)NOTHING;
	}
	
	/**
	 * Unlike yield, which wraps even null in a Just, this maps null to the shared empty value;
	 * from(null) is empty and from(5) holds 5.
	 */
	public static<T> Maybe<T> from(T t) {
	    if (t==null) {
	        return (Maybe<T>)NOTHING;
	    } else {
	        return new Just<T>(t);
	    }
	}

	public abstract T get();
	public abstract T getOrElse(T defaultValue);
	
	/*
	 * A Maybe is a read-only list: every modifying operation is refused.
	 */
	
	@Override
	public boolean add(T e) {
		throw new UnsupportedOperationException("Not supported");
	}
	
	@Override
	public boolean remove(Object o) {
		throw new UnsupportedOperationException("Not supported");
	}
	
	@Override
	public boolean addAll(Collection<? extends T> c) {
		throw new UnsupportedOperationException("Not supported");
	}
	
	@Override
	public boolean addAll(int index, Collection<? extends T> c) {
		throw new UnsupportedOperationException("Not supported");
	}
	
	@Override
	public boolean removeAll(Collection<?> c) {
		throw new UnsupportedOperationException("Not supported");
	}
	
	@Override
	public boolean retainAll(Collection<?> c) {
		throw new UnsupportedOperationException("Not supported");
	}
	
	@Override
	public void clear() {
		throw new UnsupportedOperationException("Not supported");
	}
	
	@Override
	public T set(int index, T element) {
		throw new UnsupportedOperationException("Not supported");
	}
	
	@Override
	public void add(int index, T element) {
		throw new UnsupportedOperationException("Not supported");
	}
	
	@Override
	public T remove(int index) {
		throw new UnsupportedOperationException("Not supported");
	}
	
}
