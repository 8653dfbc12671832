package melsavo.functional;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

/**
 * The Class Lists contains functional operation for lists and arrays.
 */
public final class Lists {

	/**
	 * Instantiates a new lists.
	 */
	private Lists() {
		// do not instantiate
	}
	
	/**
	 * Modifies elements of an array using a given function.
	 * 
	 * @param <T>
	 *            type of array
	 * @param f
	 *            function used to modify elements
	 * @param l
	 *            array with elements to be modified
	 */
	public static <T> void transform(Function<T, T> f, T[] l) {
		for (int i = 0; i < l.length; i++) {
			// The array is changed in place. If the array's runtime type is narrower than f's
			// result, the store throws ArrayStoreException.
			l[i] = f.apply(l[i]);
		}
	}

	/**
	 * Maps array elements using given mapping returning it as a new array.
	 * 
	 * @param <T>
	 *            the mapped array type
	 * @param <U>
	 *            the resulting array type
	 * @param f
	 *            the mapping to be applied
	 * @param l
	 *            the array to be mapped
	 * @param clazz
	 *            the result array class
	 * @return array with resulting of mapping
	 */
	public static <T, U> U[] maptoArray(Function<T, U> f, T[] l, Class<U> clazz) {
		@SuppressWarnings("unchecked")
		final U[] result = (U[]) Array.newInstance(clazz, l.length);
		for (int i = 0; i < l.length; i++) {
			result[i] = f.apply(l[i]);
		}
		return result;
	}

	/**
	 * Modifies elements of a list using a given function.
	 * 
	 * @param <T>
	 *            type of list
	 * @param f
	 *            function used to modify elements
	 * @param l
	 *            list with elements to be modified
	 */
	public static <T> void transform(Function<T, T> f, List<T> l) {
		// Goes through a ListIterator so each element is replaced with set. An unmodifiable list
		// throws UnsupportedOperationException.
		transform(f, l.listIterator());
	}

	/**
	 * Modifies elements of a iterator using a given function.
	 * 
	 * @param <T>
	 *            type of iterator
	 * @param f
	 *            function used to modify elements
	 * @param l
	 *            iterator with elements to be modified
	 */
	public static <T> void transform(Function<T, T> f, ListIterator<T> l) {
		while (l.hasNext()) {
			final T x = l.next();
			// set must follow next with no add or remove in between, or the iterator throws
			// IllegalStateException.
			l.set(f.apply(x));
		}
	}

	/**
	 * Maps list elements using given mapping returning it as a new list.
	 * 
	 * @param <T>
	 *            the mapped array type
	 * @param <U>
	 *            the resulting array type
	 * @param f
	 *            the mapping to be applied
	 * @param coll
	 *            the array to be mapped
	 * @return list with resulting of mapping
	 */
	public static <T, U> List<U> mapToList(Function<? super T, U> f, T[] coll) {
		// Presized to the array length, so adding never has to grow the list.
		final List<U> r = new ArrayList<U>(coll.length);
		for (T t : coll) {
			r.add(f.apply(t));
		}
		return r;
	}

	/**
	 * Maps list elements using given mapping returning it as a new list.
	 * 
	 * @param <T>
	 *            the mapped array type
	 * @param <U>
	 *            the resulting array type
	 * @param f
	 *            the mapping to be applied
	 * @param l
	 *            the collection to be mapped
	 * @return list with resulting of mapping
	 */
	public static <U, T> List<T> mapToList(Function<? super U, T> f, Collection<? extends U> l) {
		final List<T> result = new ArrayList<T>(l.size());
		for (U u : l) {
			result.add(f.apply(u));
		}
		return result;
	}
	
	/**
	 * Combines elements at equal indices with f, pairing the first array's element with the
	 * second's.
	 */
	public static <T, T2, U> U[] zipToArray(Function2<T, T2, U> f, T[] t, T2[] t2, Class<U> clazz) {
		final int l = Math.min(t.length, t2.length);
		// The result length is the shorter array's length. Lengths 3 and 5 give 3, and the extra
		// elements of the longer array are ignored.
		@SuppressWarnings("unchecked")
		final U[] r = (U[]) Array.newInstance(clazz, l);

		for(int i = 0; i < l; i++) {
			r[i] = f.apply(t[i],t2[i]);
		}
		
		return r;
	}

	/**
	 * Maps list elements using given mapping returning it as a new array.
	 * 
	 * @param <T>
	 *            the mapped list type
	 * @param <U>
	 *            the resulting array type
	 * @param f
	 *            the mapping to be applied
	 * @param coll
	 *            the list to be mapped
	 * @param clazz
	 *            the resulting array's class
	 * @return array with resulting of mapping
	 */
	public static <T, U> U[] mapToArray(Function<T, U> f, Collection<T> coll,
			Class<? super U> clazz) {
		@SuppressWarnings("unchecked")
		final U[] r = (U[]) Array.newInstance(clazz, coll.size());
		int i = 0;
		for (T t : coll) {
			r[i] = f.apply(t);
			i++;
		}
		return r;
	}

	/**
	 * Maps array elements using given mapping returning it as a new array.
	 * 
	 * @param <T>
	 *            the mapped array type
	 * @param <U>
	 *            the resulting array type
	 * @param f
	 *            the mapping to be applied
	 * @param coll
	 *            the array to be mapped
	 * @param clazz
	 *            the resulting array's class
	 * @return array with resulting of mapping
	 */
	public static <T, U> U[] mapToArray(Function<T, U> f, T[] coll,
			Class<? super U> clazz) {
		@SuppressWarnings("unchecked")
		final U[] r = (U[]) Array.newInstance(clazz, coll.length);
		int i = 0;
		for (T t : coll) {
			r[i] = f.apply(t);
			i++;
		}
		return r;
	}

	/**
	 * Fold left. 
	 * 
	 * @param <T> the value type
	 * @param <U> the list type
	 * @param f the reducing function
	 * @param start the start value
	 * @param list the list
	 * @return the result of reduction
	 */
	public static <T, U> T foldl(Function2<T, U, T> f, T start, List<U> list) {
		// Folds left to right: with a summing f, start 0 and list [1, 2, 3], the result is ((0 +
		// 1) + 2) + 3 = 6. An empty list returns start unchanged.
		T result = start;
		for (U u : list) {
			result = f.apply(result, u);
		}
		return result;
	}

	/**
	 * Fold left.
	 * 
	 * @param <T> the value type
	 * @param <U> the list type
	 * @param f the reducing function
	 * @param start the start value
	 * @param list the list
	 * @return the result of reduction
	 */
	public static <T, U> T foldl(Function2<T, U, T> f, T start, U[] list) {
		T result = start;
		for (U u : list) {
			result = f.apply(result, u);
		}
		return result;
	}

	/**
	 * Generates a list of {@code l.get(i) = f(from + i)} with {@code exclusiveTo - from} elements.
	 * 
	 * @param <T>
	 *            the generated element type
	 * @param from
	 *            inclusive start
	 * @param exclusiveTo
	 *            exclusive end
	 * @param f
	 *            the generating function
	 * @return a list with generated elements
	 */
	public static <T> List<T> generateList(int from, int exclusiveTo, Function<Integer, T> f) {
		final List<T> l = new ArrayList<T>();
		// If from >= exclusiveTo the loop never runs and the list is empty.
		for(int i = from; i < exclusiveTo; i++) {
			l.add(f.apply(i));
		}
		return l;
	}

	/**
	 * Generates an array of {@code l[i] = f(from + i)} with {@code exclusiveTo - from} elements.
	 * 
	 * @param <T>
	 *            the generated element type
	 * @param from
	 *            inclusive start
	 * @param exclusiveTo
	 *            exclusive end
	 * @param f
	 *            the generating function
	 * @param clazz
	 *            the result type
	 * @return an array with generated elements
	 */
	public static <T> T[] generateArray(int from, int exclusiveTo, Function<Integer, T> f, Class<T> clazz) {
		@SuppressWarnings("unchecked")
		final T[] l = (T[]) Array.newInstance(clazz, exclusiveTo - from);
		int j = 0;
		for (int i = from; i < exclusiveTo; i++) {
			l[j] = f.apply(i);
			j++;
		}
		return l;
	}
	
	/**
	 * Stringifies a collection as {@code "[element_1, element_2, ...]"}.
	 * 
	 * @param <T>
	 *            the collection element type
	 * @param coll
	 *            the collection
	 * @return the string
	 */
	public static <T> String toString(Collection<? extends T> coll) {
		// "[, ]" yields "[" as the opener, ", " as the separator and "]" as the closer, so [1, 2]
		// becomes "[1, 2]".
		return toString(coll, Functions.TO_STRING, "[, ]");
	}

	/**
	 * Stringifies a collection. The first and last characters of {@code leftParenCommaRightParen}
	 * enclose the result and the characters between them separate the elements.
	 * 
	 * @param <T>
	 *            the collection element type
	 * @param coll
	 *            the collection
	 * @param stringifier
	 *            the stringifying function
	 * @param leftParenCommaRightParen
	 *            a string with a left parenthesis, comma, right parenthesis.
	 * @return the string
	 */
	public static <T> String toString(Collection<? extends T> coll, Function<? super T, String> stringifier, String leftParenCommaRightParen) {
		// The capacity is only a starting estimate, and the builder grows as needed.
		final StringBuilder sb = new StringBuilder(coll.size() * leftParenCommaRightParen.length());
		sb.append(leftParenCommaRightParen.charAt(0));
		boolean notFirst = false;
		// The separator is everything between the first and last character. "[]" gives an empty
		// separator. A one-character string throws StringIndexOutOfBoundsException here, and an
		// empty string throws one at the charAt before it.
		final String comma = leftParenCommaRightParen.substring(1, leftParenCommaRightParen.length() - 1);
		for (final T c : coll) {
			if (notFirst) {
				sb.append(comma);
			}
			// The flag is set after the first element, so separators appear only between elements.
			// An empty collection gives just the two enclosing characters, such as "[]".
			notFirst = true;
			sb.append(stringifier.apply(c));
		}
		sb.append(leftParenCommaRightParen.charAt(leftParenCommaRightParen.length() - 1));
		return sb.toString();
		
	}
	
}
