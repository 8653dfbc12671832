/*
 * Holds a polynomial with double coefficients as an immutable array, lowest power first, with
 * trailing zeros trimmed so that array length minus one is the degree. Ring addition, subtraction
 * and multiplication build fresh arrays and pass them through the trimming public constructor.
 * Negation and the scalar mul and div instead use the private constructor, which keeps the
 * computed array as is. Evaluation, zero and one tests, and the real-value view all rely on the
 * trimmed form.
 */
package melsavo.math;

import java.util.Arrays;

import melsavo.LongHashing;
import melsavo.WithLongHash;

public class Polynomial implements Ring<Polynomial>, VectorOverReals<Polynomial>, WithLongHash, SupersetOfReal<Polynomial> {
    /**
     * Coefficient of x^i sits at index i; the zero polynomial is stored as {0}.
     */
    private final double[] a;

    public Polynomial(double... coefficients) {
        int l = coefficients.length;
        // Stops at length 1 so an all-zero input keeps one coefficient: (0, 0, 0) becomes {0},
        // degree 0.
        while (l > 1 && coefficients[l - 1] == 0) {
            l--;
        }
        // Arrays.copyOf makes a new array, so later changes to the caller's array do not reach
        // this polynomial.
        a = Arrays.copyOf(coefficients, l);
    }

    // Takes ownership of the array without copying or trimming
    private Polynomial(double[] coefficients, Void marker) {
        a = coefficients;
    }
    
    /**
     * Indices beyond the stored coefficients read as 0, which lets add combine arrays of unequal
     * length.
     */
    public double get(int i) {
        if (i >= 0 && i < a.length) {
            return a[i];
        } else {
            return 0;
        }
    }
    
    public double valueAt(double x) {
        // Horner's rule: for 1 + 2x + 3x² at x = 2, r goes 3, then 3·2 + 2 = 8, then 8·2 + 1 = 17.
        double r = a[a.length - 1];
        for (int i = a.length - 2; i >= 0; i--) {
            r *= x;
            r += a[i];
        }
        return r;
    }
    
    public int getDegree() {
        return a.length - 1;
    }
    
    @Override
    public Polynomial mul(Polynomial e) {
        // The product's degree is at most the sum of the two degrees; the public constructor drops
        // the trailing zeros, so zero times (1 + x) is the constant 0.
        double[] r = new double[e.getDegree() + getDegree() + 1];
        Arrays.fill(r, 0);
        for (int i = 0; i <= e.getDegree(); i++) {
            for (int j = 0; j <= getDegree(); j++) {
                r[i + j] += a[j] * e.a[i];
            }
        }
        return new Polynomial(r);
    }

    @Override
    public boolean isOne() {
        // The length test relies on trimming; a stored trailing zero would make the degree above
        // 0.
        return getDegree() == 0 && a[0] == 1;
    }

    @Override
    public Polynomial sub(Polynomial e) {
        return add(e.neg());
    }

    @Override
    public Polynomial neg() {
        double[] r = new double[a.length];
        for (int i = 0; i < r.length; i++) {
            r[i] = -a[i];
        }
        return new Polynomial(r, null);
    }

    @Override
    public Polynomial add(Polynomial e) {
        // The public constructor drops the trailing zeros: (1 + x) + (-x) is the constant 1.
        double[] r = new double[Math.max(a.length, e.a.length)];
        for (int i = 0; i < r.length; i++) {
            r[i] = get(i) + e.get(i);
        }
        return new Polynomial(r);
    }

    @Override
    public boolean isZero() {
        return getDegree() == 0 && a[0] == 0;
    }

    @Override
    public Polynomial mul(double d) {
        if (d == 0) {
            return new Polynomial(new double[] {0}, null);
        }
        double[] r = new double[a.length];
        for (int i = 0; i < r.length; i++) {
            r[i] = d * a[i];
        }
        return new Polynomial(r, null);
    }

    @Override
    public Polynomial div(double d) {
        double[] r = new double[a.length];
        for (int i = 0; i < r.length; i++) {
            r[i] = a[i] / d;
        }
        return new Polynomial(r, null);
    }

    @Override
    public long longHashCode() {
        long hash = 7;
        for (double d : a) {
            // Folds each coefficient's hash in index order with multiplier 79, so equal trimmed
            // arrays give equal hashes.
            hash = 79 * hash + LongHashing.hash(d);
        }
        return hash;
    }

    @Override
    public boolean isReal() {
        // Constants, stored with at most one coefficient, count as real; getReal then reads a[0].
        return a.length <= 1;
    }

    @Override
    public double getReal() {
        return a[0];
    }

    @Override
    public boolean isNaN() {
        for (double d : a) {
            if (Double.isNaN(d)) {
                return true;
            }
        }
        return false;
    }
}
