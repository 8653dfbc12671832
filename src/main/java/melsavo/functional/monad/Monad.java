/*
 * Operations every monad here supports: flattening, mapping, binding, and sequencing that ignores
 * the earlier result.
 */
package melsavo.functional.monad;

import melsavo.functional.Function;

public interface Monad<T> {
		
	Monad<?> join();
	<U> Monad<U> fmap(Function<? super T, ? extends U> f);
	<U> Monad<U> bind(Function<? super T, ? extends Monad<U>> f);
	<U> Monad<U> then(Monad<U> m);
	
}
