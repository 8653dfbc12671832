package melsavo.functional;

import melsavo.Pair;
import melsavo.UniformPair;

/**
 * The Class PairFunctions contains functions concerning pairs.
 */
public class PairFunctions {

	/** Pair generator. */
	public static final Function2<?, ?, Pair> PAIR = new Function2<Object, Object, Pair>() {

		// The first argument becomes first and the second becomes second.
		@Override
		public Pair apply(Object x, Object y) {
			return new Pair<Object, Object>(x, y);
		}
	};
	
	/**
	 * Pair generator.
	 * 
	 * @param clazz1
	 *            the first pair element's class
	 * @param clazz2
	 *            the second pair element's class
	 * @return the pair generating function
	 */
	public static <T, U> Function2<T, U, Pair<T, U>> PAIR(Class<T> clazz1,
			Class<U> clazz2) {
		// The class arguments only fix the type parameters and are never read at run time.
		return new Function2<T, U, Pair<T, U>>() {

			@Override
			public Pair<T, U> apply(T x, U y) {
				return new Pair<T, U>(x, y);
			}
		};
	}
	
	/**
	 * Uniform pair generator.
	 * 
	 * @param clazz1
	 *            the pair elements' class
	 * @return the pair generating function
	 */
	public static <T, U> Function2<T, T, UniformPair<T>> UNIFORM_PAIR(Class<T> clazz1) {
		// The class argument only fixes T and is never read at run time.
		return new Function2<T, T, UniformPair<T>>() {
			
			@Override
			public UniformPair<T> apply(T x, T y) {
				return new UniformPair<T>(x, y);
			}
		};
	}

	/** The first of pair. */
	public static final Function<Pair, ?> FIRST = new Function<Pair, Object>() {

		@Override
		public Object apply(Pair x) {
			// A null pair throws NullPointerException on the field access.
			return x.first;
		}
	};

	/**
	 * Gets the first element of pair.
	 * 
	 * @param clazz
	 *            the pair's first element's class
	 * @return the function returning the first element of a pair
	 */
	public static final <T> Function<Pair<T, ?>, T> FIRST(Class<T> clazz) {
		return new Function<Pair<T, ?>, T>() {

			@Override
			public T apply(Pair<T, ?> x) {
				// A null pair throws NullPointerException on the field access.
				return x.first;
			}
		};
	}

	/** The second of pair. */
	public static final Function<Pair, ?> SECOND = new Function<Pair, Object>() {

		@Override
		public Object apply(Pair x) {
			return x.second;
		}
	};

	/**
	 * Gets the second element of pair.
	 *
	 * @param clazz
	 *            the pair's second element's class
	 * @return the function returning the second element of a pair
	 */
	public static final <T> Function<Pair<?, T>, T> SECOND(Class<T> clazz) {
		return new Function<Pair<?, T>, T>() {

			@Override
			public T apply(Pair<?, T> x) {
				// A null pair throws NullPointerException on the field access.
				return x.second;
			}
		};
	}
}
