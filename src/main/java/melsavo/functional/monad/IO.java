/*
 * Represents an action as a function from a world token to a pair of the next token and a result;
 * nothing runs until execute passes in a fresh token and keeps only the result half.
 */
package melsavo.functional.monad;

import melsavo.Pair;
import melsavo.functional.Function;

public abstract class IO<T> implements Monad<T> {
	
	public static class RealWorld {}
	
	protected Function<RealWorld, Pair<RealWorld, T>> content;
	
	public IO() {
	}
	
	public static<T> IO<T> yield(final T v) {
		return new IOSuccess<T>(new Function<RealWorld, Pair<RealWorld, T>>() {
			@Override
			public Pair<RealWorld, T> apply(RealWorld x) {
				return new Pair<RealWorld, T>(x, v);		
			}
		});
	}
	
	public static<T> IO<T> fail(String s) {
		return new IOError<T>(s);
	}
	
	public static<T> T execute(IO<T> io) {
		return io.content.apply(new RealWorld()).second; 
	}
	
}
