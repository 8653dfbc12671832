/*
 * Represents a complex number as an immutable pair of doubles, with field arithmetic, mixed
 * operations with plain doubles, square roots, exponentials and powers. Each arithmetic method
 * returns a new instance. The transcendental methods use the polar form: abs and arg give the
 * logarithm, and pow multiplies that logarithm by the exponent and applies exp. equals also
 * matches real values of other numeric types when the imaginary part is zero.
 */
package melsavo.math;

import java.util.Collection;

import melsavo.Hashing;
import melsavo.LongHashing;
import melsavo.UniformPair;
import melsavo.WithLongHash;

/**
 * An immutable complex type.
 * <p>
 * May be used to represent real numbers too.
 *
 */
public final class Complex implements Field<Complex>, SupersetOfReal<Complex>, WithLongHash {

    private final double re;
    private final double im;

    public Complex(double r, double i) {
        re = r;
        im = i;
    }

    public double abs() {
        return Math.sqrt(re * re + im * im);
    }

    public double absSq() {
        return re * re + im * im;
    }

    public double re() {
        return re;
    }

    public double im() {
        return im;
    }

    public Complex conj() {
        return new Complex(re, -im);
    }

    @Override
    public Complex neg() {
        return new Complex(-re, -im);
    }

    @Override
    public Complex add(Complex c) {
        return new Complex(c.re + re, c.im + im);
    }

    public Complex add(double c) {
        return new Complex(c + re, im);
    }

    @Override
    public Complex mul(Complex c) {
        // (a+bi)(c+di) = (ac - bd) + (ad + bc)i.
        return new Complex(c.re * re - c.im * im, c.im * re + im * c.re);
    }

    @Override
    public Complex mul(double c) {
        return new Complex(c * re, c * im);
    }

    @Override
    public Complex div(Complex c) {
        // Multiplies by the conjugate of c and divides by |c|²: (1+2i)/(3+4i) = (11 + 2i)/25 =
        // 0.44 + 0.08i. A zero divisor makes den 0, and the parts become IEEE Infinity or NaN.
        double den = c.absSq();
        return new Complex((c.re * re + c.im * im) / den, (im * c.re - c.im * re) / den);
    }

    @Override
    public Complex div(double c) {
        return new Complex(re / c, im / c);
    }

    public static Complex div(double d, Complex c) {
        double den = c.absSq();
        // d / c = d·conj(c) / |c|², so 1/(0+2i) = -0.5i.
        return new Complex(c.re * d / den, -c.im * d / den);
    }

    @Override
    public Complex sub(Complex c) {
        return new Complex(re - c.re, im - c.im);
    }

    public Complex sub(double c) {
        return new Complex(re - c, im);
    }

    public static Complex sub(double c, Complex z) {
        return new Complex(c - z.re, -z.im);
    }

    /**
     * An empty argument gives 0; in the same way, both product overloads give 1 for no values.
     */
    public static Complex sum(Complex... complexes) {
        double r = 0;
        double i = 0;
        for (Complex c : complexes) {
            r += c.re;
            i += c.im;
        }
        return new Complex(r, i);
    }

    public static Complex sum(Collection<Complex> complexes) {
        double r = 0;
        double i = 0;
        for (Complex c : complexes) {
            r += c.re;
            i += c.im;
        }
        return new Complex(r, i);
    }

    public static Complex product(Complex... complexes) {
        double r = 1;
        double i = 0;
        double tmp = 0;
        for (Complex c : complexes) {
            // tmp holds the new real part, so the imaginary update still uses the previous r.
            tmp = r * c.re - i * c.im;
            i = i * c.re + r * c.im;
            r = tmp;
        }
        return new Complex(r, i);
    }

    public static Complex product(Collection<Complex> complexes) {
        double r = 1;
        double i = 0;
        double tmp = 0;
        for (Complex c : complexes) {
            tmp = r * c.re - i * c.im;
            i = i * c.re + r * c.im;
            r = tmp;
        }
        return new Complex(r, i);
    }


    public static final Complex I = new Complex(0, 1);
    public static final Complex PI_I = new Complex(0, Math.PI);
    public static final Complex TWO_PI_I = new Complex(0, Math.PI * 2);

    @Override
    public int hashCode() {
        int hashr = Hashing.hash(re);
        int hashi = Hashing.hash(im);
        // Swapping the 16-bit halves of the imaginary hash before the xor means that swapping re
        // and im usually changes the hash.
        return hashr ^ (hashi >>> 16 | hashi << 16);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        if (o instanceof Complex) {
            Complex s = (Complex) o;
            // Compares with double ==, so a NaN part never matches anything, itself included,
            // while 0.0 and -0.0 compare equal.
            return s.re == this.re && s.im == this.im;
        } else {
            // A value that is not a Complex can only match a real number, and its value is then
            // compared with re.
            if (this.im != 0.0d) {
                return false;
            }
            if (o instanceof Number) {
                return ((Number) o).doubleValue() == this.re;
            }
            if (o instanceof SubsetOfReal<?>) {
                return ((SubsetOfReal) o).toDouble() == this.re;
            }
            if (o instanceof SupersetOfReal<?>) {
                SupersetOfReal<?> s = (SupersetOfReal<?>) o;
                return s.getReal() == this.re;
            }
            return false;
        }
    }


    public Complex sqrt() {
        double abs = abs();
        // Principal root: the real part is sqrt((re + |z|)/2) ≥ 0, and the imaginary part is
        // sqrt((|z| - re)/2) with the sign of im, positive when im is 0. For -4, abs is 4, gamma
        // is 0 and delta is 2, giving 2i.
        double gamma = Math.sqrt((re + abs) / 2);
        double delta = (im < 0 ? -1 : 1) * Math.sqrt((-re + abs) / 2);
        return new Complex(gamma, delta);
    }

    public UniformPair<Complex> bothSqrts() {
        double abs = abs();
        double gamma = Math.sqrt((re + abs) / 2);
        double delta = (im < 0 ? -1 : 1) * Math.sqrt((-re + abs) / 2);
        // The second root is the first one negated.
        return new UniformPair<>(new Complex(gamma, delta), new Complex(-gamma, -delta));
    }

    public double arg() {
        // atan2 gives a value in [-π, π], which fixes the branch that log and pow use.
        return Math.atan2(im, re);
    }

    public Complex exp() {
        double r = Math.exp(re);
        return new Complex(r * Math.cos(im), r * Math.sin(im));
    }

    public Complex log() {
        return new Complex(Math.log(abs()), arg());
    }

    public Complex pow(Complex exponential) {
        // Computes exp(w·log z) with the principal log; a zero base makes logr negative infinity,
        // and the result then follows IEEE rules.
        double logr = Math.log(abs());
        double logi = arg();
        double rr = logr * exponential.re - logi * exponential.im;
        double ii = logi * exponential.re + logr * exponential.im;
        double r = Math.exp(rr);
        return new Complex(r * Math.cos(ii), r * Math.sin(ii));
    }

    public Complex pow(double exponential) {
        double logr = Math.log(abs());
        double logi = arg();
        double rr = logr * exponential;
        double ii = logi * exponential;
        double r = Math.exp(rr);
        return new Complex(r * Math.cos(ii), r * Math.sin(ii));
    }

    public static Complex pow(double base, Complex exponential) {
        double logr = Math.log(Math.abs(base));
        // The log of a real base has imaginary part 0 when the base is positive and π otherwise, a
        // branch that zero also takes.
        double logi = base > 0d ? 0 : Math.PI;
        double rr = logr * exponential.re - logi * exponential.im;
        double ii = logi * exponential.re + logr * exponential.im;
        double r = Math.exp(rr);
        return new Complex(r * Math.cos(ii), r * Math.sin(ii));
    }

    @Override
    public boolean isNaN() {
        return Double.isNaN(re) || Double.isNaN(im);
    }

    @Override
    public Complex inverse() {
        double den = absSq();
        // 1/z = conj(z)/|z|²; zero gives non-finite parts.
        return new Complex(re / den, -im / den);
    }

    @Override
    public boolean isOne() {
        return re == 1d && im == 0d;
    }

    @Override
    public boolean isZero() {
        return re == 0d && im == 0d;
    }

    @Override
    public boolean isReal() {
        return im == 0d;
    }

    @Override
    public double getReal() {
        return re;
    }


    @Override
    public long longHashCode() {
        long hashr = LongHashing.hash(re);
        long hashi = LongHashing.hash(im);
        // Uses the same rotation as hashCode, here over the 32-bit halves of the 64-bit hashes.
        return hashr ^ (hashi >>> 32 | hashi << 32);
    }
}
