package melsavo.math.complexarray;

/**
 * Provides soft indexed access to random complex sequence.
 * Use this when you don't need boxing to Complex class
 * and you don't need whole API of List<Complex>
 */
public interface IndexedComplexSeq {
    /**
     * Valid indices are 0 .. size()-1, and getRe(i) and getIm(i) together give element i.
     */
    public double getRe(int i);
    public double getIm(int i);
    public int size();
}
