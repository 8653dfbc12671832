package melsavo.functional;

/**
 * The Class LogicalFunctions is a collection of binary and unary logical
 * operations taking into account undefined ({@code null}) value. The order of
 * evaluation is the same of given variables (conditions).
 */
public final class LogicalFunctions {
	
	/**
	* Instantiates a new logical functions.
	*/
	private LogicalFunctions() {
		// do not instantiate
	}
	
	/**
	 * Conjunction is {@code true} if all function return {@code true},
	 * {@code false} if at least one of the return {@code false} regardless of other values. If there is no {@code false}
	 * value but at least one {@code null} value, it returns {@code null}.
	 * The order of evaluation is the same of given functions.
	 *
	 * @param <T>
	 *            the functions' parameter type
	 * @param f1
	 *            the first condition
	 * @param f2
	 *            the second condition
	 * @return logical conjunction of all {@code true} and {@code null} 
	 */
	public static <T> Function<T, Boolean> AND(final Function<? super T, Boolean> f1, final Function<? super T, Boolean> f2) {
		return new Function<T, Boolean>() {

			@Override
			public Boolean apply(T x) {
				final Boolean b1 = f1.apply(x);
				// This short-circuits, so f2 is never called when f1 returns false.
				if (Boolean.FALSE.equals(b1)) {
					return Boolean.FALSE;
				}
				final Boolean b2 = f2.apply(x);
				if (Boolean.FALSE.equals(b2)) {
					return Boolean.FALSE;
				}
				// Null means unknown. true with null gives null, while false with null already
				// returned false above.
				if(b1 != null && b2 != null) {
					return Boolean.TRUE;
				}
				else {
					return null;
				}
			}
		};
	}
	/**
	 * Conjunction is {@code true} if all function return {@code true},
	 * {@code false} if at least one of the return {@code false} regardless of other values. If there is no {@code false}
	 * value but at least one {@code null} value, it returns {@code null}.
	 * The order of evaluation is the same of given functions.
	 *
	 * @param <T>
	 *            the functions' parameter type
	 * @param fs
	 *            the functions
	 * @return logical conjunction of all {@code true} and {@code null} 
	 */
	public static <T> Function<T, Boolean> AND(final Function<? super T, Boolean>... fs) {
		return new Function<T, Boolean>() {

			@Override
			public Boolean apply(T x) {
				// An empty fs yields TRUE.
				Boolean result = Boolean.TRUE;
				for (final Function<? super T, Boolean> f : fs) {
					final Boolean b = f.apply(x);
					// Stops at the first false. A null does not stop the loop, since a later false
					// still decides the result.
					if (Boolean.FALSE.equals(b)) {
						return Boolean.FALSE;
					}
					if (b == null) {
						result = null;
					}
				}
				return result;
			}
		};
	}
	
	/**
	 * Disjunction is {@code true} if at least one function returns {@code true},
	 * {@code false} if at all functions return {@code false}. If there is no {@code true}
	 * value but at least one {@code null} value, it returns {@code null}.
	 * The order of evaluation is the same of given functions.
	 *
	 * @param <T>
	 *            the functions' parameter type
	 * @param fs
	 *            the conditional functions
	 * @return logical disjunction of all {@code true} and {@code null} 
	 */
	public static <T> Function<T, Boolean> OR(final Function<? super T, Boolean>... fs) {
		return new Function<T, Boolean>() {
			
			@Override
			public Boolean apply(T x) {
				// An empty fs yields FALSE.
				Boolean result = Boolean.FALSE;
				for(final Function<? super T, Boolean> f : fs) {
					final Boolean b = f.apply(x);
					// Stops at the first true. A null does not stop the loop, since a later true
					// still decides the result.
					if(Boolean.TRUE.equals(b)) {
						return Boolean.TRUE;
					}
					if(b == null) {
						result = null;
					}
				}
				return result;
			}
		};
	}
	
}
