/*
 * Boxes primitive arrays, and the chars of a CharSequence, into new ArrayLists in index order.
 * Each list is presized to the input length, so adding never regrows it.
 */
package melsavo.collections;

import java.util.ArrayList;
import java.util.List;

import melsavo.math.Unsigned32;

public class ListBoxer {
	public static List<Double> box(double[] unboxedArray) {
		// A null array throws NullPointerException on length, and an empty array yields an empty
		// list.
		List<Double> r = new ArrayList<Double>(unboxedArray.length);
		for (int i = 0; i < unboxedArray.length; i++) {
			r.add(unboxedArray[i]);
		}
		return r;
	}

	public static List<Long> box(long[] unboxedArray) {
		List<Long> r = new ArrayList<Long>(unboxedArray.length);
		for (int i = 0; i < unboxedArray.length; i++) {
			r.add(unboxedArray[i]);
		}
		return r;
	}

	public static List<Float> box(float[] unboxedArray) {
		List<Float> r = new ArrayList<Float>(unboxedArray.length);
		for (int i = 0; i < unboxedArray.length; i++) {
			r.add(unboxedArray[i]);
		}
		return r;
	}

	public static List<Integer> box(int[] unboxedArray) {
		List<Integer> r = new ArrayList<Integer>(unboxedArray.length);
		for (int i = 0; i < unboxedArray.length; i++) {
			r.add(unboxedArray[i]);
		}
		return r;
	}

	/**
	 * Each int is passed to Unsigned32.valueOf rather than autoboxed, which gives a list of
	 * Unsigned32 instead of Integer.
	 */
	public static List<Unsigned32> boxUnsigned(int[] unboxedArray) {
		List<Unsigned32> r = new ArrayList<Unsigned32>(unboxedArray.length);
		for (int i = 0; i < unboxedArray.length; i++) {
			r.add(Unsigned32.valueOf(unboxedArray[i]));
		}
		return r;
	}

	public static List<Boolean> box(boolean[] unboxedArray) {
		List<Boolean> r = new ArrayList<Boolean>(unboxedArray.length);
		for (int i = 0; i < unboxedArray.length; i++) {
			r.add(unboxedArray[i]);
		}
		return r;
	}

	public static List<Character> box(char[] unboxedArray) {
		List<Character> r = new ArrayList<Character>(unboxedArray.length);
		for (int i = 0; i < unboxedArray.length; i++) {
			r.add(unboxedArray[i]);
		}
		return r;
	}

	public static List<Short> box(short[] unboxedArray) {
		List<Short> r = new ArrayList<Short>(unboxedArray.length);
		for (int i = 0; i < unboxedArray.length; i++) {
			r.add(unboxedArray[i]);
		}
		return r;
	}

	public static List<Byte> box(byte[] unboxedArray) {
		List<Byte> r = new ArrayList<Byte>(unboxedArray.length);
		for (int i = 0; i < unboxedArray.length; i++) {
			r.add(unboxedArray[i]);
		}
		return r;
	}

	/**
	 * Reads characters by index through charAt, so any CharSequence works, a StringBuilder as well
	 * as a String, and each char is autoboxed to a Character.
	 */
	public static List<Character> box(CharSequence unboxedArray) {
		List<Character> r = new ArrayList<Character>(unboxedArray.length());
		for (int i = 0; i < unboxedArray.length(); i++) {
			r.add(unboxedArray.charAt(i));
		}
		return r;
	}

	/**
	 * The private constructor keeps this holder of static methods from being instantiated.
	 */
	private ListBoxer() {
	}
}
