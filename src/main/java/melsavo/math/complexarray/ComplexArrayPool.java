/*
 * Recycles ComplexArray buffers whose length is a power of two, keeping one stack per log2 length:
 * poolSizes[k] counts the arrays held for length 2^k, and arrays[k] stores them at indices below
 * that count. acquire pops from the stack or allocates, and release pushes back until the stack is
 * full.
 */
package melsavo.math.complexarray;

import melsavo.algorithms.Binary;

/**
 * A pool for temporary ComplexArrays of fixed size.
 * 2^maxLog2Length = Maximal length that can be temporarily allocated
 * maxPoolSize = maximal amount of temporary arrays of each length
 */
public class ComplexArrayPool {
    int[] poolSizes;
    ComplexArray[][] arrays;
    public ComplexArrayPool(int maxLog2Length, int maxPoolSize) {
        poolSizes = new int[maxLog2Length + 1];
        arrays = new ComplexArray[maxLog2Length + 1][];
        for (int i = 0; i < maxLog2Length + 1; i++) {
            arrays[i] = new ComplexArray[maxPoolSize];
        }
    }
    public ComplexArray acquireByLength(int length) {
        return acquire(Binary.log2(length));
    }
    /**
     * Lengths beyond the largest bucket are always freshly allocated. A reused array keeps its old
     * contents, so callers must write every element before reading it.
     */
    public ComplexArray acquire(int log2Length) {
        if (log2Length >= poolSizes.length)
            return new ComplexArray(1 << log2Length);
        else {
            int left = poolSizes[log2Length];
            if (left <= 0)
                return new ComplexArray(1 << log2Length);
            else {
                poolSizes[log2Length]--;
                ComplexArray c = arrays[log2Length][left - 1];
                if (c == null)
                    return new ComplexArray(1 << log2Length);
                else
                    return c;
            }
        }
    }
    public void release(ComplexArray a) {
        release(Binary.log2(a.size()), a);
    }
    public void release(int log2Length, ComplexArray a) {
        if (1 << log2Length != a.size()) throw new IllegalArgumentException("Array size doesn't match");
        int left = poolSizes[log2Length];
        // A full stack drops the array, leaving it to the garbage collector.
        if (left < arrays[log2Length].length) {
            arrays[log2Length][left] = a;
            poolSizes[log2Length]++;
        }
    }
}
