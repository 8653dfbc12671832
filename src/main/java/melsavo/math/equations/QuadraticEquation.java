/*
 * Solves a*x² + b*x + c = 0 for real roots, computing the discriminant and both roots once in the
 * constructor and falling back to the linear case when a is 0. The query methods only compare the
 * cached x1 and x2, and missing roots are stored as NaN. The smallest-within methods throw
 * NoSolutionException when no cached root qualifies. Equality and both hashes use the three
 * coefficients only.
 */
package melsavo.math.equations;

import melsavo.Hashing;
import melsavo.LongHashing;
import melsavo.WithLongHash;
import melsavo.math.Polynomial;

public final class QuadraticEquation implements WithLongHash, Equation {

    private final double a, b, c;
    private final double x1, x2;

    private final double delta;

    /**
     * The delegated constructor must run first, so the coefficients are read and the roots solved
     * before the degree check can reject a polynomial of degree above 2.
     */
    public QuadraticEquation(Polynomial p) {
        this(p.get(2), p.get(1), p.get(0));
        if (p.getDegree() > 2) {
            throw new IllegalArgumentException("The polynomial should have been of 2nd degree or less");
        }
    }

    public QuadraticEquation(double _a, double _b, double _c) {
        this.a = _a;
        this.b = _b;
        this.c = _c;

        // There are three cases: a proper quadratic, a linear equation when only a is zero, and a
        // degenerate equation when a and b are both zero.
        if (a != 0) {
            delta = b * b - 4 * a * c;

            // product of the roots, used to get the second root without cancellation
            double q = c / a;

            if (delta >= 0) {
                // The sign of the square root is chosen to match -b, so the larger-magnitude root
                // is found without subtracting near-equal numbers; the other root then comes from
                // the product c/a. Example: a = 1, b = 3, c = 2 gives delta = 1, x1 = (-3 - 1)/2 =
                // -2 and x2 = 2 / -2 = -1.
                if (b > 0) {
                    x1 = (-b - Math.sqrt(delta)) / (2 * a);
                    x2 = q / x1;
                } else {
                    x1 = (-b + Math.sqrt(delta)) / (2 * a);
                    // x1 is 0 only for b = c = 0, where 0 is a double root.
                    x2 = x1 == 0 ? 0 : q / x1;
                }
            } else {
                // A negative discriminant means no real roots, and hasSolutions reports false.
                x1 = Double.NaN;
                x2 = Double.NaN;
            }
        } else if (b != 0) {
            // The linear case b*x + c = 0 has one root, stored twice. Delta 0 makes hasSolutions
            // true and makes toString show a single root.
            x1 = -c / b;
            x2 = x1;
            delta = 0;
        } else {
            // With a = b = 0 the equation is treated as unsolvable even when c is 0, because delta
            // stays below zero.
            delta = Double.NEGATIVE_INFINITY;
            x1 = Double.NaN;
            x2 = Double.NaN;
        }
    }

    /**
     * Returns x1 without checking, so the result is NaN when there are no real roots rather than
     * an exception.
     */
    public double any() {
        return x1;
    }

    public double smallest() {
        // Any comparison with NaN is false, so a rootless equation falls through to x2, which is
        // NaN too.
        if (x1 < x2) {
            return x1;
        } else {
            return x2;
        }
    }

    public double smallestPositive() {
        // x1 wins when it is positive and x2 is either larger or not positive. NaN roots fail
        // every test and lead to the exception. Example: roots -2 and 3 return 3.
        if (x1 > 0 && (x1 < x2 || x2 <= 0))
            return x1;
        else if (x2 > 0)
            return x2;
        else
            throw new NoSolutionException("No positive solutions for " + toString());
    }

    public double smallestNonnegative() {
        if (x1 >= 0 && (x1 < x2 || x2 < 0))
            return x1;
        else if (x2 >= 0)
            return x2;
        else
            throw new NoSolutionException("No nonnegative solutions for " + toString());
    }

    public double smallestIn(double from, double to) {
        // Bounds are inclusive. x1 is taken when it is inside the range and x2 is larger or
        // outside; otherwise x2 is taken if it is inside.
        if (x1 >= from && x1 <= to && (x1 < x2 || x2 < from || x2 > to)) {
            return x1;
        } else if (x2 >= from && x2 <= to) {
            return x2;
        } else {
            throw new NoSolutionException("No solutions in given range [" + from + "," + to + "] for " + toString());
        }
    }

    public double largest() {
        if (x1 < x2) {
            return x2;
        } else {
            return x1;
        }
    }

    public boolean hasSolutions() {
        return delta >= 0;
    }

    public boolean hasPositiveSolutions() {
        // Checks delta first, then whether either cached root is strictly positive.
        return delta >= 0 && (x1 > 0 || x2 > 0);
    }

    public boolean hasNonnegativeSolutions() {
        return delta >= 0 && (x1 >= 0 || x2 >= 0);
    }

    public boolean hasSolutionsIn(double from, double to) {
        return delta >= 0 && ((x1 >= from && x1 <= to) || (x2 >= from && x2 <= to));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        boolean started = false;
        if (a != 0) {
            if (a == -1)
                sb.append('-');
            else if (a != 1)
                sb.append(a);
            // The x² term follows the same coefficient rules as the x term: 1 is omitted and -1
            // becomes a bare minus.
            sb.append("x\u00b2");
            started = true;
        }
        if (b != 0) {
            if (b > 0 && started) {
                sb.append('+');
            }
            if (b == -1)
                sb.append('-');
            else if (b != 1)
                sb.append(b);
            sb.append('x');
            started = true;
        }
        if (c != 0) {
            if (c > 0 && started) {
                sb.append('+');
            }
            sb.append(c);
        }
        // Appends the discriminant, then both roots when it is positive, one root when it is zero,
        // and none when it is negative.
        sb.append("=0 (\u0394=").append(delta);
        if (delta > 0)
            sb.append("; x=").append(x1).append(",").append(x2);
        if (delta == 0)
            sb.append("; x=").append(x1);

        sb.append(')');
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        if (o instanceof QuadraticEquation) {
            QuadraticEquation q = (QuadraticEquation) o;
            return q.a == a && q.b == b && q.c == c;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hash = 81;
        // Seeded with 81, folding in c, b and a in that order with multiplier 31.
        hash = 31 * hash + Hashing.hash(c);
        hash = 31 * hash + Hashing.hash(b);
        hash = 31 * hash + Hashing.hash(a);
        return hash;
    }

    @Override
    public long longHashCode() {
        long hash = 81;
        hash = 31 * hash + LongHashing.hash(c);
        hash = 31 * hash + LongHashing.hash(b);
        hash = 31 * hash + LongHashing.hash(a);
        return hash;
    }
}
