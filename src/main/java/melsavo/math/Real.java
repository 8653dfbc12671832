/*
 * Wraps one double as an immutable number that takes part in the field, ordering, real-subset and
 * vector interfaces, and in java.lang.Number. Each operation applies plain double arithmetic and
 * returns a new Real, so IEEE rules hold: division by zero gives an infinity or NaN instead of
 * throwing. Equality accepts other real-valued types through their double view.
 */
package melsavo.math;

import melsavo.Hashing;
import melsavo.LongHashing;
import melsavo.WithLongHash;

public final class Real extends Number implements Comparable<Real>, Field<Real>, SubsetOfReal<Real>, SupersetOfReal<Real>, VectorOverReals<Real>, WithLongHash {
    public static final long serialVersionUID = 124791;
    
    public final double value;
    
    public Real(double v) {
        value = v;
    }
    
    public Real(Number n) {
        value = n.doubleValue();
    }
    
    @Override
    public Real div(Real e) {
        return new Real(value / e.value);
    }
    
    @Override
    public Real inverse() {
        return new Real(1 / value);
    }
    
    @Override
    public Real mul(Real e) {
        return new Real(value * e.value);
    }
    
    @Override
    public boolean isOne() {
        return value == 1;
    }
    
    @Override
    public Real sub(Real e) {
        return new Real(value - e.value);
    }
    
    @Override
    public Real neg() {
        return new Real(-value);
    }
    
    @Override
    public Real add(Real e) {
        return new Real(value + e.value);
    }
    
    @Override
    public boolean isZero() {
        return value == 0;
    }

    @Override
    public double toDouble() {
        return value;
    }

    @Override
    public boolean equals(long i) {
        return value == i;
    }

    @Override
    public long floor() {
        // Math.floor then the long cast: NaN becomes 0 and values past the long range clamp to its
        // bounds.
        return (long) Math.floor(value);
    }

    @Override
    public long ceil() {
        return (long) Math.ceil(value);
    }

    @Override
    public Real abs() {
        return new Real(Math.abs(value));
    }

    @Override
    public int compareTo(final Real t) {
        // Double.compare orders -0.0 below 0.0 and NaN above every other value, unlike the == used
        // by equals.
        return Double.compare(value, t.value);
    }

    @Override
    public boolean isReal() {
        return true;
    }

    @Override
    public double getReal() {
        return value;
    }

    @Override
    public boolean isNaN() {
        return Double.isNaN(value);
    }

    @Override
    public Real mul(double d) {
        return new Real(value * d);
    }

    @Override
    public Real div(double d) {
        return new Real(value / d);
    }

    @Override
    public int intValue() {
        // The cast truncates toward zero: -2.7 gives -2.
        return (int) value;
    }

    @Override
    public long longValue() {
        return (long) value;
    }

    @Override
    public float floatValue() {
        return (float) value;
    }

    @Override
    public double doubleValue() {
        return value;
    }
    
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o instanceof Real) {
            // Uses ==, so NaN never equals itself while -0.0 equals 0.0.
            return ((Real) o).value == value;
        }
        if (o instanceof SubsetOfReal) {
            // Any SubsetOfReal compares through its double value: Rational 1/2 equals Real 0.5.
            return ((SubsetOfReal) o).toDouble() == value;
        }
        if (o instanceof SupersetOfReal) {
            SupersetOfReal<?> s = (SupersetOfReal<?>) o;
            // A superset value matches only when it holds a real value, such as a constant
            // Polynomial.
            return s.isReal() && s.getReal() == value;
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        // Hashing.hash gives -0.0 and 0.0 one hash, as equals treats them alike.
        return Hashing.hash(value);
    }

    @Override
    public long longHashCode() {
        return LongHashing.hash(value);
    }
}
