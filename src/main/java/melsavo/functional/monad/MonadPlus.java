/*
 * A monad whose values also form a monoid, so they can be combined.
 */
package melsavo.functional.monad;

import melsavo.math.Monoid;

public interface MonadPlus<T> extends Monad<T>, Monoid<MonadPlus<T>> {
	
}
