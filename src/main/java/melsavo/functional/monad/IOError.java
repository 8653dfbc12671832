/*
 * A failed action: running it gives a null result and leaves the token unchanged, and join, fmap,
 * bind and then all return this same object, so no later step ever runs and the error message
 * stays readable.
 */
package melsavo.functional.monad;

import melsavo.Pair;
import melsavo.functional.Function;

public final class IOError<T> extends IO<T> {
	
	public final String error;
	
	public IOError(String errorMsg) {
		content = new Function<IO.RealWorld, Pair<IO.RealWorld, T>>() {
			@Override
			public Pair<RealWorld, T> apply(RealWorld x) {
				return new Pair<RealWorld, T>(x, null);
			}
		};
		error = errorMsg;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public IO<?> join() {
		return this;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <U> IO<U> fmap(Function<? super T, ? extends U> f) {
		return (IO<U>)this;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public <U> IO<U> bind(Function<? super T, ? extends Monad<U>> f) {
		return (IO<U>)this;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public <U> IO<U> then(Monad<U> f) {
		return (IO<U>)this;
	}

}
