/*
 * Groups static helpers that total numbers from primitive arrays, from boxed collections, or
 * through a per-element Function. Other helpers overwrite arrays or lists with random doubles. The
 * private constructor keeps the class from being instantiated.
 */
package melsavo.algorithms;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.Random;

import melsavo.functional.Function;

public class Statistics {

    private Statistics() {
    }

    public static long sum(long[] values) {
        long s = 0;
        for (long i : values)
            s += i;
        return s;
    }

    /**
     * int arithmetic wraps on overflow without error; {Integer.MAX_VALUE, 1} sums to
     * Integer.MIN_VALUE.
     */
    public static int sum(int[] values) {
        int s = 0;
        for (int i : values)
            s += i;
        return s;
    }

    /**
     * Each element is unboxed, so a null element throws NullPointerException.
     */
    public static int sumInteger(Collection<Integer> values) {
        int s = 0;
        for (int i : values)
            s += i;
        return s;
    }

    public static long sumLong(Collection<Long> values) {
        long s = 0;
        for (long i : values)
            s += i;
        return s;
    }

    /**
     * Null elements are skipped rather than passed to function; a null result from function still
     * throws when unboxed.
     */
    public static <T> int sumInteger(Collection<T> values, Function<T, Integer> function) {
        int s = 0;
        for (T i : values)
            if (i != null)
                s += function.apply(i);
        return s;
    }

    public static <T> int sumInteger(T[] values, Function<T, Integer> function) {
        int s = 0;
        for (T i : values)
            if (i != null)
                s += function.apply(i);
        return s;
    }

    public static <T> long sumLong(Collection<T> values, Function<T, Long> function) {
        long s = 0;
        for (T i : values)
            if (i != null)
                s += function.apply(i);
        return s;
    }

    public static <T> long sumLong(T[] values, Function<T, Long> function) {
        long s = 0;
        for (T i : values)
            if (i != null)
                s += function.apply(i);
        return s;
    }

    public static double sum(double[] values) {
        double s = 0;
        for (double i : values)
            s += i;
        return s;
    }

    public static float sum(float[] values) {
        float s = 0;
        for (float i : values)
            s += i;
        return s;
    }

    public static double sumDouble(Collection<Double> values) {
        double s = 0.0;
        for (double i : values)
            s += i;
        return s;
    }

    public static <T> double sumDouble(Collection<T> values, Function<T, Double> function) {
        double s = 0.0;
        for (T i : values)
            if (i != null)
                s += function.apply(i);
        return s;
    }

    public static <T> double sumDouble(T[] values, Function<T, Double> function) {
        double s = 0.0;
        for (T i : values)
            if (i != null)
                s += function.apply(i);
        return s;
    }

    /**
     * Overwrites every slot in place, with standard normal samples when gaussian is true and
     * otherwise with uniform values in [0, 1).
     */
    public static void fillRandomly(double[] d, Random random, boolean gaussian) {
        for (int i = 0; i < d.length; i++)
            if (gaussian)
                d[i] = random.nextGaussian();
            else
                d[i] = random.nextDouble();
    }

    /**
     * Passes each uniform [0, 1) sample through f, so f(x) = 2x fills the array with values in [0,
     * 2).
     */
    public static void fillRandomly(double[] d, Random random, Function<Double, Double> f) {
        for (int i = 0; i < d.length; i++)
            d[i] = f.apply(random.nextDouble());
    }

    /**
     * Replaces values through ListIterator.set, so the list keeps its size and must support set;
     * next() is called first because set acts on the last element returned.
     */
    public static void fillRandomly(List<Double> d, Random random, boolean gaussian) {
        ListIterator<Double> it = d.listIterator();
        while (it.hasNext()) {
            it.next();
            if (gaussian)
                it.set(random.nextGaussian());
            else
                it.set(random.nextDouble());
        }
    }

    public static void fillRandomly(List<Double> d, Random random, Function<Double, Double> f) {
        ListIterator<Double> it = d.listIterator();
        while (it.hasNext()) {
            it.next();
            it.set(f.apply(random.nextDouble()));
        }
    }

}
