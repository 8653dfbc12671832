package melsavo.functional;

import java.util.List;

/**
 * The Class MapFunctions is a collection of higher order functions enabling mapping on collections.
 */
public class MapFunctions {
	
	/**
	 * Instantiates a new map functions.
	 */
	private MapFunctions() {
		// do not instantiate
	}

	/**
	 * Apply a function to list elements using given mapping returning it as a new list.
	 * 
	 * @param <T>
	 *            the mapped array type
	 * @param <U>
	 *            the resulting array type
	 * @param f
	 *            the mapping to be applied
	 * @return a function returning list with resulting of mapping
	 */
	public static <T, U> Function<List<? extends T>, List<U>> MAP(final Function<T, U> f) {
		// Each call returns a new ArrayList from Lists.mapToList, and the input list is not
		// modified.
		return new Function<List<? extends T>, List<U>>() {

			@Override
			public List<U> apply(List<? extends T> x) {
				return Lists.mapToList(f, x);
			}
		};
	}

	/**
	 * Apply a function to array elements using given mapping returning it as a new list.
	 * 
	 * @param <T>
	 *            the mapped array type
	 * @param <U>
	 *            the resulting array type
	 * @param f
	 *            the mapping to be applied
	 * @return a function returning list with resulting of mapping
	 */
	public static <T, U> Function<T[], List<U>> MAP_ARRAY(final Function<T, U> f) {
		return new Function<T[], List<U>>() {
			
			@Override
			public List<U> apply(T[] x) {
				// Resolves to the array overload of mapToList, which presizes the list to the
				// array length.
				return Lists.mapToList(f, x);
			}
		};
	}

}
