package melsavo.functional;

/**
 * The Class LeftCurry is an implementation of a currying higher order function. A fixed value {@code x}
 * is passed as {@code Function2#f}'s left argument:
 * {@code (LeftCurry(f,x)).apply(y) = f.apply(x,y)}.
 * 
 * @param <T2>
 *            the function's first parameter
 * @param <T>
 *            the function's second parameter
 * @param <U>
 *            the function's return type
 */
public class LeftCurry<T2, T, U> implements Function<T, U> {
	
	/**
	 * Replace a two-parameter function by a one-parameter one by fixing the first parameter.
	 * 
	 * @param <T2_>
	 *            the first parameter of given function
	 * @param <T_>
	 *            the second parameter of given function
	 * @param <U_>
	 *            the return type of given function
	 * @param f
	 *            the two-parameter function
	 * @param x
	 *            the value of first parameter
	 * @return a one-parameter function
	 */
	public static <T2_, T_, U_> LeftCurry<T2_, T_, U_> CURRY(final Function2<? super T2_, ? super T_, ? extends U_> f, T2_ x) {
		// This static factory lets the type arguments be inferred from f and x.
		return new LeftCurry<T2_, T_, U_>(f, x);
	}
	
	/** The currying function. */
	private Function2<? super T2, ? super T, ? extends U> f;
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
	public LeftCurry(Function2<? super T2, ? super T, ? extends U> f, T2 x) {
		// Neither value is checked. A null f fails only when apply is called.
		this.argument = x;
		this.f = f;
	}

	@Override
	public U apply(T x) {
		// The fixed value always goes first. For a subtracting f, CURRY(f, 10).apply(3) computes
		// 10 - 3 = 7.
		return f.apply(argument, x);
	}
}
