package melsavo.functional;

/**
 * The Class RightCurry is an implementation of a currying higher order function. A fixed value {@code x}
 * is passed as {@code Function2#f}'s right argument:
 * {@code (RightCurry(f,x)).apply(y) = f.apply(y,x)}.
 * 
 * @param <T>
 *            the function's first parameter
 * @param <T2>
 *            the function's second parameter
 * @param <U>
 *            the function's return type
 */
public class RightCurry<T, T2, U> implements Function<T, U> {
	
	/**
	 * Replace a two-parameter function by a one-parameter one by fixing the last parameter.
	 * 
	 * @param <T_>
	 *            the first parameter of given function
	 * @param <T2_>
	 *            the second parameter of given function
	 * @param <U_>
	 *            the return type of given function
	 * @param f
	 *            the two-parameter function
	 * @param x
	 *            the value of second parameter
	 * @return a one-parameter function
	 */
	public static <T_, T2_, U_> RightCurry<T_, T2_, U_> RIGHT_CURRY(final Function2<? super T_, ? super T2_, ? extends U_> f, T2_ x) {
		// This static factory lets the type arguments be inferred from f and x.
		return new RightCurry<T_, T2_, U_>(f, x);
	}
	
	/** The currying function. */
	private Function2<? super T, ? super T2, ? extends U> f;
	/** The argument fixed in the function call. */
	private T2 argument;

	/**
	 * Instantiates a new currying function.
	 * 
	 * @param f
	 *            the one to be curried
	 * @param x
	 *            the fixed argument
	 */
	public RightCurry(Function2<? super T, ? super T2, ? extends U> f, T2 x) {
		// Neither value is checked. A null f fails only when apply is called.
		this.argument = x;
		this.f = f;
	}

	@Override
	public U apply(T x) {
		// The fixed value always goes second. For a subtracting f, RIGHT_CURRY(f, 3).apply(10)
		// computes 10 - 3 = 7.
		return f.apply(x, argument);
	}
}
