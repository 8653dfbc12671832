package melsavo.functional.lazy;

import melsavo.functional.Function0;

/**
 * Lazily evaluated value.
 * 
 * @param <T> the type of the value.
 */
public abstract class LazyValue<T> implements Function0<T> {
	
	
	/**
	 * Checks whether the value has been computed yet. 
	 * 
	 * @return <code>true</code> if it's already been computed, <code>false</code> otherwise.
	 */
	public abstract boolean isEvaluated();
	
	/**
	 * Retrieves the value: if it hasn't been evaluated yet, does so and caches the result.
	 * 
	 * @return the value.
	 */
	public abstract T get();
	
}
