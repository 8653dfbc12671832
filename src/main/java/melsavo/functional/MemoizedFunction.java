package melsavo.functional;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The Class MemoizedFunction is a functional class used for memoization.
 * 
 * @param <T>
 *            the parameter of a function
 * @param <U>
 *            the function's return type
 */
public abstract class MemoizedFunction<T, U> implements Function<T, U> {

	/**
	 * the actual implementation
	 * 
	 * @param x
	 *            the parameter
	 * @return the return value
	 */
	public abstract U implementation(final T x);

	/** the cache, synchronized so a read never meets a put in another thread. */
	private final Map<T, U> cache = Collections.synchronizedMap(new HashMap<T, U>());

	@Override
	public U apply(final T x) {
		// containsKey is used instead of a null check on get, because a null result is also
		// cached. Keys rely on equals and hashCode, and entries are never removed.
		if (cache.containsKey(x)) {
			return cache.get(x);
		} else {
			synchronized(this) {
				if(!cache.containsKey(x)) {
					cache.put(x, implementation(x));
				}
			}
			return cache.get(x);
		}
	}
}
