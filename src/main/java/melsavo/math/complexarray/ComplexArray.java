/*
 * Stores a fixed number of complex values as two parallel double arrays, one for real and one for
 * imaginary parts, and exposes them both as a List<Complex> and as an IndexedComplexSeq. get
 * builds a new Complex on each call. Writes reach the arrays only through set, the primitive
 * setters and the uppercase in-place operations such as MOV, ADD, MUL and MULEXP, which update
 * element i without allocating. Size is fixed at construction, so each method that would add or
 * remove elements throws UnsupportedOperationException. Iterators, sublists and typed toArray all
 * run over an AbstractList view that delegates to get and set.
 */
package melsavo.math.complexarray;

import java.util.AbstractList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import melsavo.math.Complex;
import melsavo.math.FastMath;
import melsavo.math.SubsetOfReal;

public final class ComplexArray implements List<Complex>, IndexedComplexSeq {
    private final double[] re;
    private final double[] im;
    private final int size;
    public ComplexArray(int size) {
        this.size = size;
        // Both arrays start as all zeros, so a new array holds size complex zeros; a negative size
        // throws NegativeArraySizeException.
        re = new double[size];
        im = new double[size];
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public boolean isEmpty() {
        return size == 0;
    }

    @Override
    public boolean contains(Object o) {
        return indexOf(o) >= 0;
    }

    /**
     * Tests element i against o for contains, indexOf and lastIndexOf.
     */
    private boolean matches(Object o, int i) {
        // A Double matches only a purely real element; Double.equals treats NaN as equal to NaN
        // and 0.0 as different from -0.0.
        if (o instanceof Double) {
            return im[i] == 0 && o.equals(re[i]);
        }
        if (o instanceof SubsetOfReal) {
            // Double.compare gives the same NaN and signed-zero rules as the Double case.
            return im[i] == 0 && 0 == Double.compare(re[i], ((SubsetOfReal)o).toDouble());
        }
        if (o instanceof Complex) {
            Complex c = (Complex)o;
            return 0 == Double.compare(c.re(), re[i]) &&
                    0 == Double.compare(c.im(), im[i]);
        }
        
        // Any other type never matches, so contains with an Integer is false even when a real
        // element holds the same value.
        return false;
    }

    /**
     * A fixed-size list view through get and set, for the iterators and sublists.
     */
    private List<Complex> asList() {
        return new AbstractList<Complex>() {

            @Override
            public Complex get(int i) {
                return ComplexArray.this.get(i);
            }

            @Override
            public Complex set(int i, Complex c) {
                return ComplexArray.this.set(i, c);
            }

            @Override
            public int size() {
                // Reads the outer size, so the bounds of the view match the arrays.
                return size;
            }
        };
    }

    @Override
    public Iterator<Complex> iterator() {
        return listIterator();
    }

    @Override
    public Object[] toArray() {
        // Each element is copied into a fresh Complex, so changing the returned array does not
        // touch this one.
        Complex[] result = new Complex[size];
        for (int i = 0; i < size; i++)
            result[i] = new Complex(re[i], im[i]);
        return result;
    }

    @Override
    public <T> T[] toArray(T[] ts) {
        return asList().toArray(ts);
    }

    @Override
    public boolean add(Complex c) {
        throw new UnsupportedOperationException("Not supported.");
    }

    @Override
    public boolean remove(Object o) {
        throw new UnsupportedOperationException("Not supported.");
    }

    @Override
    public boolean containsAll(Collection<?> clctn) {
        // Stops at the first element not found; an empty collection gives true.
        for (Object o : clctn)
            if (!contains(o))
                return false;
        return true;
    }

    @Override
    public boolean addAll(Collection<? extends Complex> clctn) {
        throw new UnsupportedOperationException("Not supported.");
    }

    @Override
    public boolean addAll(int i, Collection<? extends Complex> clctn) {
        throw new UnsupportedOperationException("Not supported.");
    }

    @Override
    public boolean removeAll(Collection<?> clctn) {
        throw new UnsupportedOperationException("Not supported.");
    }

    @Override
    public boolean retainAll(Collection<?> clctn) {
        throw new UnsupportedOperationException("Not supported.");
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException("Not supported.");
    }

    @Override
    public Complex get(int i) {
        return new Complex(re[i], im[i]);
    }
    @Override
    public double getRe(int i) { return re[i]; }
    @Override
    public double getIm(int i) { return im[i]; }
    /**
     * Squared modulus without a square root: for 3+4i this is 25, and getAbs gives 5.
     */
    public double getAbsSq(int i) { return re[i]*re[i] + im[i]*im[i]; }
    public double getAbs(int i) { return Math.sqrt(getAbsSq(i)); }

    /**
     * Returns the value that c replaced.
     */
    @Override
    public Complex set(int i, Complex c) {
        // The old value is boxed before the two writes overwrite it.
        Complex old = get(i);
        re[i] = c.re();
        im[i] = c.im();
        return old;
    }
    public void setRe(int i, double d) { re[i] = d; }
    public void setIm(int i, double d) { im[i] = d; }
    public void set(int i, double r, double j) {
        re[i] = r;
        im[i] = j;
    }
    public void set(int i, ComplexArray source, int srcIndex) {
        re[i] = source.getRe(srcIndex);
        im[i] = source.getIm(srcIndex);
    }

    @Override
    public void add(int i, Complex c) {
        throw new UnsupportedOperationException("Not supported.");
    }

    @Override
    public Complex remove(int i) {
        throw new UnsupportedOperationException("Not supported.");
    }

    @Override
    public int indexOf(Object o) {
        for (int i = 0; i < size; i++)
            if (matches(o, i))
                return i;
        return -1;
    }

    @Override
    public int lastIndexOf(Object o) {
        for (int i = size - 1; i >= 0; i--)
            if (matches(o, i))
                return i;
        return -1;
    }

    @Override
    public ListIterator<Complex> listIterator() {
        return asList().listIterator();
    }

    @Override
    public ListIterator<Complex> listIterator(int i) {
        return asList().listIterator(i);
    }

    @Override
    public List<Complex> subList(int i, int i1) {
        return asList().subList(i, i1);
    }

    /**
     * [i] = r + ij
     * @param i
     * @param r
     * @param j 
     */
    public void MOV(int i, double r, double j) {
        re[i] = r;
        im[i] = j;
    }
    public void MOV(int i, double r) {
        re[i] = r;
        // Clears the imaginary part, unlike ADD and SUB with one number, which leave it unchanged.
        im[i] = 0;
    }
    public void MOV(int i, IndexedComplexSeq source, int srcIndex) {
        re[i] =source.getRe(srcIndex);
        im[i] =source.getIm(srcIndex);
    }

    /**
     * [i] = [i] + r + ij
     * @param i
     * @param r
     * @param j 
     */
    public void ADD(int i, double r, double j) {
        re[i] += r;
        im[i] += j;
    }
    public void ADD(int i, double r) {
        re[i] += r;
    }
    public void ADD(int i, IndexedComplexSeq source, int srcIndex) {
        re[i] += source.getRe(srcIndex);
        im[i] += source.getIm(srcIndex);
    }

    /**
     * [i] = [i] - r - ij
     * @param i
     * @param r
     * @param j
     */
    public void SUB(int i, double r, double j) {
        re[i] -= r;
        im[i] -= j;
    }
    public void SUB(int i, double r) {
        re[i] -= r;
    }
    public void SUB(int i, IndexedComplexSeq source, int srcIndex) {
        re[i] -= source.getRe(srcIndex);
        im[i] -= source.getIm(srcIndex);
    }
    
    /**
     * [i] = (- [i])
     * @param i
     */
    public void NEG(int i) {
        re[i] = - re[i];
        im[i] = - im[i];
    }
    /**
     * [i] = ([i])*
     * @param i
     */
    public void CONJ(int i) {
        // Only the imaginary part flips, so 3+4i becomes 3-4i.
        im[i] = - im[i];
    }
    /**
     * [i] = [i] * r
     * @param i
     * @param r
     */
    public void MUL(int i, double r) {
        re[i] *= r;
        im[i] *= r;
    }
    /**
     * [i] = [i] * (r + ij)
     * @param i
     * @param r
     * @param j
     */
    public void MUL(int i, double r, double j) {
        // Both parts go into temporaries first because the imaginary part needs the original
        // re[i]: (1+2i)·(3+4i) gives 3-8 = -5 and 4+6 = 10, so -5+10i.
        double rr = re[i]*r - im[i]*j;
        double ii = re[i]*j + r*im[i];
        re[i] = rr;
        im[i] = ii;
    }
    public void MUL(int i, IndexedComplexSeq source, int srcIndex) {
        MUL(i, source.getRe(srcIndex), source.getIm(srcIndex));
    }
    /**
     * [i] = [i] * exp(r + ij)
     * @param i
     * @param r
     * @param j
     */
    public void MULEXP(int i, double r, double j) {
        // Euler form e^r·(cos j + i sin j): MULEXP(i, 0, π/2) multiplies by about i, turning 1
        // into about 0+1i.
        double e = Math.exp(r);
        MUL(i, e*Math.cos(j), e*Math.sin(j));
    }
    /**
     * [i] = [i] * exp(source[srcIndex])
     * @param i
     * @param source
     * @param srcIndex
     */
    public void MULEXP(int i, IndexedComplexSeq source, int srcIndex) {
        MULEXP(i, source.getRe(srcIndex), source.getIm(srcIndex));
    }
    /**
     * [i] = [i] * exp(r + ij) using fast math in oscillation
     * @param i
     * @param r
     * @param j
     */
    public void MULFASTEXP(int i, double r, double j) {
        // Only the cosine and sine go through FastMath; the magnitude still uses Math.exp.
        double e = Math.exp(r);
        MUL(i, e*FastMath.cos(j), e*FastMath.sin(j));
    }
    /**
     * [i] = [i] * exp(source[srcIndex]) using fast math in oscillation
     * @param i
     * @param source
     * @param srcIndex
     */
    public void MULFASTEXP(int i, ComplexArray source, int srcIndex) {
        MULFASTEXP(i, source.getRe(srcIndex), source.getIm(srcIndex));
    }
    /**
     * [i] = [i] / r
     * @param i
     * @param r
     */
    public void DIV(int i, double r) {
        // Division by zero yields infinite or NaN parts per double arithmetic rather than an
        // exception.
        re[i] /= r;
        im[i] /= r;
    }

    
}
