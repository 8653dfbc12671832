/*
 * Caches the result of the subclass's apply() on the first get(), with double-checked locking on
 * this object so that concurrent callers compute it only once.
 */
package melsavo.functional.lazy;

import melsavo.functional.monad.Just;
import melsavo.functional.monad.Maybe;
import melsavo.functional.monad.Nothing;

public abstract class BaseLazyValue<T> extends LazyValue<T> {
	
    protected volatile Maybe<T> cachedValue;

	{
		cachedValue = (Maybe<T>) Nothing.instance;
	}
	
	@Override
	public T get() {
		if (cachedValue instanceof Nothing) {
			synchronized (this) {
				// If apply() throws, the cache still holds a Nothing, so the next get() tries
				// again.
				if (cachedValue instanceof Nothing) {
					cachedValue = new Just<T>(apply());
				}
			}
		}
		return cachedValue.get();
	}
	
	@Override
	public boolean isEvaluated() {
		return cachedValue instanceof Just;
	}
	
}
