/*
 * Wraps an int whose 32 bits are read as an unsigned value from 0 to 4294967295. add, sub and mul
 * wrap modulo 2^32 through ordinary int overflow, while compare, div and the Number conversions
 * reinterpret the bits as unsigned. valueOf hands out shared instances for 0 to 31 and for all
 * bits set, and the constructor always makes a new one.
 */
package melsavo.math;

import java.util.Comparator;

import melsavo.WithLongHash;

public class Unsigned32 extends Number
        implements
        Ring<Unsigned32>, Comparable<Unsigned32>, SubsetOfReal<Unsigned32>,
        WithLongHash
{
    public static final long serialVersionUID = 24262426346L;
    private static Unsigned32[] cache;
    static {
        cache = new Unsigned32[32];
        for (int i = 0; i < cache.length; i++)
            cache[i] = new Unsigned32(i);
    }
    private static Unsigned32 XFFFFFFFF = new Unsigned32(-1);
    public static Unsigned32 valueOf(int i) {
        if (i >= 0 && i < cache.length)
            return cache[i];
        else if (i == -1)
            return XFFFFFFFF;
        else
            return new Unsigned32(i);
    }
    private int v;
    public Unsigned32(int i) {
        this.v = i;
    }

    @Override
    public Unsigned32 mul(Unsigned32 e) {
        return new Unsigned32(this.v * e.v);
    }

    @Override
    public boolean isOne() {
        return this.v == 1;
    }

    @Override
    public Unsigned32 sub(Unsigned32 e) {
        return new Unsigned32(this.v - e.v);
    }

    @Override
    public Unsigned32 neg() {
        throw new UnsupportedOperationException("Not supported.");
    }

    @Override
    public Unsigned32 add(Unsigned32 e) {
        return new Unsigned32(this.v + e.v);
    }

    @Override
    public boolean isZero() {
        return this.v == 0;
    }

    @Override
    public int compareTo(Unsigned32 t) {
        return compare(this.v, t.v);
    }
    public static int compare(Unsigned32 v, Unsigned32 v0) {
        return compare(v.v, v0.v);
    }
    /**
     * Example: compare(-1, 1) flips to 0x7FFFFFFF against 0x80000001, so it returns 1, since
     * 4294967295 is above 1.
     */
    public static int compare(int v, int v0) {
        if (v == v0)
            return 0;

        // flipping the sign bit maps unsigned order onto signed order
        return ((v ^ 0x80000000)
                <
                (v0 ^ 0x80000000))
                ? -1 : 1;
    }
            
    /**
     * A b of 0 throws ArithmeticException from the long division.
     */
    public static int div(int a, int b) {
        // Both operands are read as unsigned: div(-1, 2) is 0x7FFFFFFF.
        return (int) ((a & 0xffffffffL) / (b & 0xffffffffL));
    }

    @Override
    public long longValue() {
        // Masking stops sign extension, so a v of -1 gives 4294967295 rather than -1.
        return v & 0xffffffffL;
    }

    @Override
    public int intValue() {
        return v;
    }

    @Override
    public float floatValue() {
        // Widened from the unsigned long, so large values may round to the nearest float.
        return longValue();
    }

    @Override
    public double doubleValue() {
        return longValue();
    }
    
    @Override
    public int hashCode() {
        return v;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Unsigned32 && ((Unsigned32) o).v == v;
    }

    @Override
    public long longHashCode() {
        // Unlike longValue this sign-extends v, so -1 hashes as -1L.
        return v;
    }
    
    @Override
    public double toDouble() {
        return doubleValue();
    }

    @Override
    public boolean equals(long i) {
        // Compares against the unsigned value: for bits -1, equals(4294967295L) is true and
        // equals(-1L) is false.
        return longValue() == i;
    }
    
    public static final Comparator<Integer> UNSIGNED_INT_COMPARATOR = new Comparator<Integer>() {
        @Override
        public int compare(Integer t, Integer t1) {
            // Unboxes both arguments, so a null Integer throws NullPointerException.
            return Unsigned32.compare(t, t1);
        }
    };

    @Override
    public long floor() {
        // An integer is its own floor and ceiling.
        return longValue();
    }

    @Override
    public long ceil() {
        return longValue();
    }

    @Override
    public Unsigned32 abs() {
        return this;
    }
    
}
