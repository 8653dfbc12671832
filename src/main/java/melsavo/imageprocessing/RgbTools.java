/*
 * Treats an int as four 8-bit channels and either measures the distance between two colours or
 * averages many colours channel by channel. Every rgbAverage overload ends in the weighted
 * version, after wrapping arrays and int arrays as collections.
 */
package melsavo.imageprocessing;

import java.util.Arrays;
import java.util.Collection;

import melsavo.collections.primitives.ArrayBackedListOfIntegers;
import melsavo.functional.DoubleFunctions;
import melsavo.functional.Function;
import melsavo.functional.Functions;

public final class RgbTools {

    /**
     * Integer.toHexString drops leading zeros, so 0x00FF00 gives "#ff00", while a value with the
     * top byte set gives eight digits.
     */
    public static String toStringWithPound(int colour) {
        return "#" + Integer.toHexString(colour);
    }

    public static String toString(int colour) {
        return Integer.toHexString(colour);
    }

    /**
     * Sums the absolute differences of all four bytes, top byte included, so the result lies
     * between 0 and 1020; 0xFF0000 against 0x00FF00 gives 255 + 255 = 510.
     */
    public static int rgbDistance(int c1, int c2) {
        int rgb = c1;
        int s0 = 0;
        int s1 = 0;
        int s2 = 0;
        int s3 = 0;
        s0 += rgb & 0xFF;
        s1 += rgb >> 8 & 0xFF;
        s2 += rgb >> 16 & 0xFF;
        s3 += rgb >> 24 & 0xFF;
        rgb = c2;
        s0 -= rgb & 0xFF;
        s1 -= rgb >> 8 & 0xFF;
        s2 -= rgb >> 16 & 0xFF;
        s3 -= rgb >> 24 & 0xFF;
        s0 = Math.abs(s0);
        s1 = Math.abs(s1);
        s2 = Math.abs(s2);
        s3 = Math.abs(s3);
        return s0 + s1 + s2 + s3;
    }

    /**
     * Sums each byte times its element's weight, and also sums the weights, then divides each
     * channel by the total weight; a channel above 255 after rounding is clamped, and the top byte
     * is averaged like the others.
     */
    public static <T> int rgbAverage(Collection<T> coll, Function<T, Integer> value, Function<T, Double> weight) {
        double s0 = 0, s1 = 0, s2 = 0, s3 = 0, w = 0;
        for (T element : coll) {
            int rgb = value.apply(element);
            double wi = weight.apply(element);
            w += wi;
            s0 += (rgb & 0xFF) * wi;
            s1 += (rgb >> 8 & 0xFF) * wi;
            s2 += (rgb >> 16 & 0xFF) * wi;
            s3 += (rgb >> 24 & 0xFF) * wi;
        }
        // An empty collection, or weights summing to at most 1e-7, gives the fixed grey 0x7F7F7F
        // with a zero top byte instead of a division by nearly zero.
        if (w <= 1e-7)
            return 0x7F7F7F;
        // Subtracting w / 2 before dividing makes each channel mean - 1/2 before the ceiling, so
        // halves round down and an exact mean stays. Example: values 10 and 13 with weight 1 give
        // (23 - 1) / 2 = 11, and 11 is kept.
        s0 -= w / 2;
        s1 -= w / 2;
        s2 -= w / 2;
        s3 -= w / 2;
        s0 /= w;
        s1 /= w;
        s2 /= w;
        s3 /= w;
        int r0 = (int) Math.ceil(s0);
        int r1 = (int) Math.ceil(s1);
        int r2 = (int) Math.ceil(s2);
        int r3 = (int) Math.ceil(s3);
        if (r0 > 255) r0 = 255;
        if (r1 > 255) r1 = 255;
        if (r2 > 255) r2 = 255;
        if (r3 > 255) r3 = 255;
        // A top byte of 128 or more shifted into bit 24 makes the int negative, the same encoding
        // the inputs use.
        return r0 + (r1 << 8) + (r2 << 16) + (r3 << 24);
    }

    public static <T> int rgbAverage(Collection<T> coll, Function<T, Integer> value) {
        // Uses DoubleFunctions.ONE as the weight function for all elements.
        return rgbAverage(coll, value, DoubleFunctions.<T>ONE(null));
    }

    public static int rgbAverage(Collection<Integer> coll) {
        return rgbAverage(coll, Functions.ID(Integer.class));
    }

    public static int rgbAverage(int[] coll) {
        return rgbAverage(new ArrayBackedListOfIntegers(coll));
    }

    public static <T> int rgbAverage(T[] coll, Function<T, Integer> value) {
        return rgbAverage(Arrays.asList(coll), value);
    }

    private RgbTools() {
    }

}
