/*
 * Builds composed actions. Each combinator returns a new action whose function first runs this
 * action, then hands its token on to the next step, and for fmap and bind its result as well.
 * Composing runs nothing; the work happens only when the outermost function is applied, as
 * IO.execute does.
 */
package melsavo.functional.monad;

import melsavo.Pair;
import melsavo.functional.Function;

public final class IOSuccess<T> extends IO<T> {
	
	public IOSuccess(Function<RealWorld, Pair<RealWorld, T>> f) {
		content = f;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public IO<?> join() {
		return new IOSuccess<Object>(new Function<RealWorld, Pair<RealWorld, Object>>() {
			@Override
			public Pair<RealWorld, Object> apply(RealWorld x) {
				Pair<RealWorld, IO<Object>> p = (Pair<RealWorld, IO<Object>>)content.apply(x);
				// The outer result must itself be an IO. The inner action is applied to the token
				// the outer step returned.
				return p.second.content.apply(p.first); 
			}
		});
	}

	@Override
	public <U> IO<U> fmap(final Function<? super T, ? extends U> f) {
		return new IOSuccess<U>(new Function<RealWorld, Pair<RealWorld, U>>() {
			@Override
			public Pair<RealWorld, U> apply(RealWorld x) {
				Pair<RealWorld, T> p = content.apply(x);
				return new Pair<RealWorld, U>(p.first, f.apply(p.second));
			}
		});
	}
	
	@Override
	public <U> IO<U> bind(final Function<? super T, ? extends Monad<U>> f) {
		return new IOSuccess<U>(new Function<RealWorld, Pair<RealWorld, U>>() {
			@Override
			public Pair<RealWorld, U> apply(RealWorld x) {
				Pair<RealWorld, T> p = content.apply(x);
				@SuppressWarnings("unchecked")
				IO<U> io = (IO<U>)f.apply(p.second); 
				return io.content.apply(p.first);
			}
		});
	}
	
	@Override
	public <U> IO<U> then(final Monad<U> f) {
		return new IOSuccess<U>(new Function<RealWorld, Pair<RealWorld, U>>() {
			@Override
			public Pair<RealWorld, U> apply(RealWorld x) {
				Pair<RealWorld, T> p = content.apply(x);
				@SuppressWarnings("unchecked")
				IO<U> io = (IO<U>)f; 
				return io.content.apply(p.first);
			}
		});
	}

}
