/*
 * Views a double array as a complex sequence with zero imaginary parts, reading the array directly
 * so later changes to it show through.
 */
package melsavo.math.complexarray;

public class DoubleArrayAsComplexSeq implements IndexedComplexSeq {

    private final double[] array;

    public DoubleArrayAsComplexSeq(double[] arr) {
        array = arr;
    }

    @Override
    public double getRe(int i) {
        return array[i];
    }

    @Override
    public double getIm(int i) {
        return 0;
    }

    @Override
    public int size() {
        return array.length;
    }

}
