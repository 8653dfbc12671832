/*
 * Solves a*x + b = 0, caching the root at construction and throwing NoSolutionException from any
 * when no root exists. Equality and both hash codes use only the two coefficients.
 */
package melsavo.math.equations;

import melsavo.Hashing;
import melsavo.LongHashing;
import melsavo.WithLongHash;

public final class LinearEquation implements Equation, WithLongHash {

    private final double a, b, x;

    public LinearEquation(double a, double b) {
        this.a = a;
        this.b = b;
        // When b is 0 the root is 0, which also covers a = b = 0, where every x solves. For a = 0
        // and b ≠ 0 the division gives an infinity, but any never returns it because hasSolutions
        // is false. Example: a = 2, b = -4 gives x = 2.
        this.x = b == 0 ? 0 : -b / a;
    }

    @Override
    public boolean hasSolutions() {
        // Zero a with zero b is the identity 0 = 0 and counts as solvable; zero a with nonzero b
        // has no solution.
        return a != 0 || b == 0;
    }

    @Override
    public double any() {
        if (!hasSolutions()) {
            throw new NoSolutionException("No solutions");
        }
        return x;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        boolean started = false;
        // A coefficient of 1 is omitted and -1 becomes a bare minus. b carries its own sign from
        // append, so a = 2, b = -3 prints 2.0x-3.0=0, and a = b = 0 prints just =0.
        if (a != 0) {
            if (a == -1)
                sb.append('-');
            else if (a != 1)
                sb.append(a);
            sb.append('x');
            started = true;
        }
        if (b != 0) {
            if (b > 0 && started) {
                sb.append('+');
            }
            sb.append(b);
        }
        sb.append("=0");
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        if (o instanceof LinearEquation) {
            LinearEquation q = (LinearEquation) o;
            return q.a == a && q.b == b;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hash = 51;
        // Seeds with 51 and folds in b before a with multiplier 31; longHashCode repeats the same
        // scheme in 64 bits.
        hash = 31 * hash + Hashing.hash(b);
        hash = 31 * hash + Hashing.hash(a);
        return hash;
    }

    @Override
    public long longHashCode() {
        long hash = 51;
        hash = 31 * hash + LongHashing.hash(b);
        hash = 31 * hash + LongHashing.hash(a);
        return hash;
    }
}
