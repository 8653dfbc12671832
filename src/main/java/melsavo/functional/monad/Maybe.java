package melsavo.functional.monad;

import java.util.List;

public abstract class Maybe<T> implements MonadPlus<T>, List<T> {
	
	/**
	 * One shared Nothing serves every type parameter. The unchecked casts below work because it
	 * holds no value.
	 */
	private static Maybe<?> NOTHING = new Nothing<Object>();
	
	public static<T> Maybe<T> yield(T x) {
		return new Just<T>(x);
	}
	
	public static<T> Maybe<T> fail(String s) {
		return (Maybe<T>)NOTHING;
	}
	
	public static<T> Maybe<T> zero() {
		return (Maybe<T>)NOTHING;
	}
	
	/**
	 * null maps to the shared Nothing; any other value is wrapped in a Just.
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
	
}
