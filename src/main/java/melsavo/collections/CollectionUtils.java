/*
 * Counts the elements remaining in an iterator by advancing it to the end, which leaves it
 * exhausted.
 */
package melsavo.collections;

import java.util.Iterator;

public final class CollectionUtils {
	private CollectionUtils() {
	}

	public static <T> int size(Iterator<T> i) {
		int result = 0;
		while (i.hasNext()) {
			result++;
			i.next();
		}
		return result;
	}
}
