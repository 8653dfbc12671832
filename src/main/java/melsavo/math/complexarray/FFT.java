/*
 * Computes a radix-2 discrete Fourier transform by recursion: each call transforms the elements at
 * offset, offset+step, offset+2·step and so on, splitting them into even and odd halves by
 * doubling step. Buffers come from a pool made per top-level call, and the two halves are released
 * once combined. For [a, b], g is [a], u is [b], the angle is 0 and the result is [a+b, a-b].
 */
package melsavo.math.complexarray;

import melsavo.algorithms.Binary;

/**
 * Optimized FFT using ComplexArray.
 */
public class FFT {
    public static ComplexArray FFT(IndexedComplexSeq source) {
        return FFT(source, 0);
    }
    public static ComplexArray FFT(IndexedComplexSeq source, int middle) {
        if ((source.size() & (source.size() - 1)) != 0) throw new IllegalArgumentException("Size must be a power of 2");
        return FFT(new ComplexArrayPool(Binary.log2(source.size()) + 3, 5), source, 1, 0, middle);
    }
    private static ComplexArray FFT(ComplexArrayPool pool, IndexedComplexSeq source, int step, int offset, int middle) {
        ComplexArray result = pool.acquireByLength(source.size() / step);
        if (source.size() == step) {
            result.MOV(0, source, offset);
        } else {
            ComplexArray g = FFT(pool, source, step*2, offset, middle);
            ComplexArray u = FFT(pool, source, step*2, offset + step, middle);
            for (int k = 0; k < g.size(); k++) {
                // middle shifts k in every twiddle angle; a middle of 0 gives the plain
                // exp(-2πik/N) factor.
                double imOfExponent = - (2*Math.PI)*(k - middle)/result.size();
                result.MOV(k, u, k);
                result.MULEXP(k, 0, imOfExponent);
                result.ADD(k, g, k);
                
                int kPlusHalf = k + g.size();
                result.MOV(kPlusHalf, u, k);
                result.MULEXP(kPlusHalf, 0, imOfExponent);
                result.NEG(kPlusHalf);
                result.ADD(kPlusHalf, g, k);
            }
            pool.release(u);
            pool.release(g);
        }
        return result;
    }
}
