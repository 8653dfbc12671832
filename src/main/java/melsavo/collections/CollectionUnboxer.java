/*
 * Converts a collection of boxed numbers into a primitive array of the same length. There is one
 * method per primitive type, and each walks the collection in iteration order, calling the
 * matching Number accessor, so any narrowing follows that accessor.
 */
package melsavo.collections;

import java.util.Collection;

public final class CollectionUnboxer {
	private CollectionUnboxer() {
	}

	public static double[] doubles(Collection<? extends Number> coll) {
		// The array length comes from size() before iterating, and a null element makes the
		// accessor call throw NullPointerException.
		double[] r = new double[coll.size()];
		int i = 0;
		for (Number n : coll) {
			r[i] = n.doubleValue();
			i++;
		}
		return r;
	}

	public static int[] ints(Collection<? extends Number> coll) {
		int[] r = new int[coll.size()];
		int i = 0;
		for (Number n : coll) {
			r[i] = n.intValue();
			i++;
		}
		return r;
	}

	public static float[] floats(Collection<? extends Number> coll) {
		float[] r = new float[coll.size()];
		int i = 0;
		for (Number n : coll) {
			r[i] = n.floatValue();
			i++;
		}
		return r;
	}

	public static short[] shorts(Collection<? extends Number> coll) {
		short[] r = new short[coll.size()];
		int i = 0;
		for (Number n : coll) {
			r[i] = n.shortValue();
			i++;
		}
		return r;
	}

	public static long[] longs(Collection<? extends Number> coll) {
		long[] r = new long[coll.size()];
		int i = 0;
		for (Number n : coll) {
			r[i] = n.longValue();
			i++;
		}
		return r;
	}

	public static byte[] bytes(Collection<? extends Number> coll) {
		byte[] r = new byte[coll.size()];
		int i = 0;
		for (Number n : coll) {
			// byteValue keeps the low eight bits, so an Integer 300 becomes 44 (300 minus 256).
			r[i] = n.byteValue();
			i++;
		}
		return r;
	}

	public static char[] chars(Collection<Character> coll) {
		char[] r = new char[coll.size()];
		int i = 0;
		for (Character n : coll) {
			// Auto-unboxing a null Character throws NullPointerException.
			r[i] = n;
			i++;
		}
		return r;
	}
}
