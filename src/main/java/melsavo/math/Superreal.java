/*
 * Represents a number re + eps·E with dual-number arithmetic: mul keeps re·x.eps + eps·x.re and
 * drops the E² term, so each operation carries a first-order part alongside the real value and
 * returns a new instance. equals and both hash methods compare and mix the two components. A value
 * whose eps is 0 also equals plain numbers and real-valued types holding the same re.
 */
package melsavo.math;

import melsavo.Hashing;
import melsavo.LongHashing;
import melsavo.WithLongHash;

public final class Superreal 
        implements AlmostField<Superreal>,
        SupersetOfReal<Superreal>,
        WithLongHash
{
    private double re;
    /**
     * Zero when built with the one-argument constructor, which makes the value purely real.
     */
    private double eps;

    public Superreal(double re) {
        this.re = re;
    }

    public Superreal(double re, double eps) {
        this.re = re;
        this.eps = eps;
    }
    
    @Override
    public Superreal div(Superreal e) {
        // Quotient rule: (a+bE)/(c+dE) = a/c + (bc - ad)/c² E, so 6+2E over 3+1E gives 2 + (6-6)/9
        // E = 2. A zero e.re yields infinite or NaN parts through double division.
        double c2 = e.re*e.re;
        return new Superreal(re/e.re, (eps*e.re - re*e.eps)/c2);
    }

    @Override
    public Superreal inverse() {
        // Same rule with a numerator of 1: 1/(2+4E) gives 0.5 - 1E.
        return new Superreal(1/re, -eps/(re*re));
    }

    @Override
    public Superreal mul(Superreal x) {
        return new Superreal(re*x.re, re*x.eps+eps*x.re);
    }

    @Override
    public boolean isOne() {
        return (re == 1) && (eps == 0);
    }

    @Override
    public Superreal sub(Superreal x) {
        return new Superreal(re-x.re, eps-x.eps);
    }

    @Override
    public Superreal neg() {
        return new Superreal(-re, -eps);
    }

    @Override
    public Superreal add(Superreal x) {
        return new Superreal(re+x.re, eps+x.eps);
    }

    @Override
    public boolean isZero() {
        return (re == 0) && (eps == 0);
    }
    
    @Override
    public String toString() {
        // Prints re, then a signed eps with an E suffix: 1-2E prints 1.0-2.0E, 1+2E prints
        // 1.0+2.0E and 3E alone prints 3.0E. A negative eps supplies its own minus sign, so only
        // the positive branch adds a plus.
        if (eps == 0)
            return Double.toString(re);
        if (re == 0)
            return eps + "E";
        else if (eps < 0)
            return Double.toString(re) + eps+"E";
        else
            return re+"+"+eps+"E";
    }

    @Override
    public boolean equals(Object o) {
        if (o == null)
            return false;
        if (o instanceof Superreal) {
            Superreal s = (Superreal)o;
            return s.re == re && s.eps == eps;
        }
        // Past this point o is not a Superreal, so only a purely real value can match it.
        if (eps != 0)
            return false;
        if (o instanceof Number)
            return (((Number)o).doubleValue() == re);
        if (o instanceof SubsetOfReal)
            return (((SubsetOfReal)o).toDouble() == re);
        if (o instanceof SupersetOfReal) {
            SupersetOfReal s = (SupersetOfReal)o;
            return (s.getReal() == re);
        }
        return false;
    }

    /**
     * Rotating the eps hash by 16 bits keeps (a, b) and (b, a) from always hashing alike.
     * Hashing.hash gives -0.0 and 0.0 one hash, as equals treats them alike.
     */
    @Override
    public int hashCode() {
        int hashr = Hashing.hash(re);
        int hashi = Hashing.hash(eps);
        return hashr ^ (hashi >>> 16 | (hashi << 16));
    }

    @Override
    public boolean isReal() {
        return eps == 0;
    }

    @Override
    public double getReal() {
        return re;
    }

    @Override
    public boolean isNaN() {
        return Double.isNaN(re) || Double.isNaN(eps);
    }

    @Override
    public Superreal mul(double d) {
        return new Superreal(re * d, eps * d);
    }

    @Override
    public Superreal div(double d) {
        return new Superreal(re / d, eps / d);
    }

    
    @Override
    public long longHashCode() {
        long hashr = LongHashing.hash(re);
        long hashi = LongHashing.hash(eps);
        return hashr ^ (hashi >>> 32 | (hashi << 32));
    }
}
