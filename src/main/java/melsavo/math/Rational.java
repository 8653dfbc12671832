/*
 * Stores an exact fraction as two longs in lowest terms with a positive denominator, which the
 * two-argument constructor enforces. Every arithmetic method returns a new instance through that
 * constructor. Multiplication, division and addition cancel common factors with
 * EuclideanAlgorithm.gcd before multiplying, which keeps intermediate products smaller. Ordering
 * cross-multiplies numerators and denominators, and the less, greater and equals overloads for
 * Rational, long and Number route through compareTo or the same gcd cancellation. Named constants
 * give common small fractions and their negatives.
 */
package melsavo.math;

import melsavo.Hashing;
import melsavo.WithLongHash;

public final class Rational implements Comparable<Rational>, Field<Rational>, SubsetOfReal<Rational>, WithLongHash {
    
    /**
     * Built through the normalizing constructor; with no mutators, these instances may be shared
     * by all callers.
     */
    public static final Rational ZERO = new Rational(0, 1);
    public static final Rational ONE = new Rational(1, 1);
    public static final Rational HALF = new Rational(1, 2);
    public static final Rational TWO = new Rational(2, 1);
    public static final Rational THIRD = new Rational(1, 3);
    public static final Rational THREE = new Rational(3, 1);
    public static final Rational QUARTER = new Rational(1, 4);
    public static final Rational FOUR = new Rational(4, 1);
    public static final Rational FIFTH = new Rational(1, 5);
    public static final Rational FIVE = new Rational(5, 1);
    public static final Rational SIXTH = new Rational(1, 6);
    public static final Rational SIX = new Rational(6, 1);
    public static final Rational SEVENTH = new Rational(1, 7);
    public static final Rational SEVEN = new Rational(7, 1);
    public static final Rational EIGHTH = new Rational(1, 8);
    public static final Rational EIGHT = new Rational(8, 1);
    public static final Rational NINTH = new Rational(1, 9);
    public static final Rational NINE = new Rational(9, 1);
    public static final Rational TENTH = new Rational(1, 10);
    public static final Rational TEN = new Rational(10, 1);
    
    public static final Rational ELEVENTH = new Rational(1, 11);
    public static final Rational ELEVEN = new Rational(11, 1);
    public static final Rational TWELFTH = new Rational(1, 12);
    public static final Rational TWELVE = new Rational(12, 1);
    public static final Rational FIFTEENTH = new Rational(1, 15);
    public static final Rational FIFTEEN = new Rational(15, 1);
    public static final Rational TWENTIETH = new Rational(1, 20);
    public static final Rational TWENTY = new Rational(20, 1);
    public static final Rational TWENTY_FOURTH = new Rational(1, 24);
    public static final Rational TWENTY_FOUR = new Rational(24, 1);
    public static final Rational THIRTIETH = new Rational(1, 30);
    public static final Rational THIRTY = new Rational(30, 1);
    public static final Rational SIXTIETH = new Rational(1, 60);
    public static final Rational SIXTY = new Rational(60, 1);
    public static final Rational HUNDREDTH = new Rational(1, 100);
    public static final Rational HUNDRED = new Rational(100, 1);
    public static final Rational SIXTEEN = new Rational(16, 1);
    public static final Rational SIXTEENTH = new Rational(1, 16);
    public static final Rational THIRTY_TWO = new Rational(32, 1);
    public static final Rational THIRTY_SECOND = new Rational(1, 32);
    public static final Rational SIXTY_FOUR = new Rational(64, 1);
    public static final Rational SIXTY_FOURTH = new Rational(1, 64);
    
    public static final Rational TWO_THIRDS = new Rational(2, 3);
    public static final Rational TWO_FIFTHS = new Rational(2, 5);
    public static final Rational THREE_FIFTHS = new Rational(3, 5);
    public static final Rational FIVE_SIXTHS = new Rational(5, 6);
    public static final Rational THREE_EIGHTHS = new Rational(3, 8);
    public static final Rational FIVE_EIGHTHS = new Rational(5, 8);
    public static final Rational SEVEN_EIGHTHS = new Rational(7, 8);
    
    public static final Rational ONE_AND_A_HALF = new Rational(3, 2);
    public static final Rational TWO_AND_A_HALF = new Rational(5, 2);
    public static final Rational THREE_AND_A_THIRD = new Rational(10, 3);
    public static final Rational THIRTY_THREE_AND_A_THIRD = new Rational(100, 3);
    public static final Rational TWENTY_TWO_SEVENTHS = new Rational(22, 7);
    
    public static final Rational MINUS_ONE = new Rational(-1, 1);
    public static final Rational MINUS_HALF = new Rational(-1, 2);
    public static final Rational MINUS_TWO = new Rational(-2, 1);
    public static final Rational MINUS_THIRD = new Rational(-1, 3);
    public static final Rational MINUS_THREE = new Rational(-3, 1);
    public static final Rational MINUS_QUARTER = new Rational(-1, 4);
    public static final Rational MINUS_FOUR = new Rational(-4, 1);
    public static final Rational MINUS_FIFTH = new Rational(-1, 5);
    public static final Rational MINUS_FIVE = new Rational(-5, 1);
    public static final Rational MINUS_SIXTH = new Rational(-1, 6);
    public static final Rational MINUS_SIX = new Rational(-6, 1);
    public static final Rational MINUS_SEVENTH = new Rational(-1, 7);
    public static final Rational MINUS_SEVEN = new Rational(-7, 1);
    public static final Rational MINUS_EIGHTH = new Rational(-1, 8);
    public static final Rational MINUS_EIGHT = new Rational(-8, 1);
    public static final Rational MINUS_NINTH = new Rational(-1, 9);
    public static final Rational MINUS_NINE = new Rational(-9, 1);
    public static final Rational MINUS_TENTH = new Rational(-1, 10);
    public static final Rational MINUS_TEN = new Rational(-10, 1);
    
    public static final Rational MINUS_ELEVENTH = new Rational(-1, 11);
    public static final Rational MINUS_ELEVEN = new Rational(-11, 1);
    public static final Rational MINUS_TWELFTH = new Rational(-1, 12);
    public static final Rational MINUS_TWELVE = new Rational(-12, 1);
    public static final Rational MINUS_FIFTEENTH = new Rational(-1, 15);
    public static final Rational MINUS_FIFTEEN = new Rational(-15, 1);
    public static final Rational MINUS_TWENTIETH = new Rational(-1, 20);
    public static final Rational MINUS_TWENTY = new Rational(-20, 1);
    public static final Rational MINUS_TWENTY_FOURTH = new Rational(-1, 24);
    public static final Rational MINUS_TWENTY_FOUR = new Rational(-24, 1);
    public static final Rational MINUS_THIRTIETH = new Rational(-1, 30);
    public static final Rational MINUS_THIRTY = new Rational(-30, 1);
    public static final Rational MINUS_SIXTIETH = new Rational(-1, 60);
    public static final Rational MINUS_SIXTY = new Rational(-60, 1);
    public static final Rational MINUS_HUNDREDTH = new Rational(-1, 100);
    public static final Rational MINUS_HUNDRED = new Rational(-100, 1);
    public static final Rational MINUS_SIXTEEN = new Rational(-16, 1);
    public static final Rational MINUS_SIXTEENTH = new Rational(-1, 16);
    public static final Rational MINUS_THIRTY_TWO = new Rational(-32, 1);
    public static final Rational MINUS_THIRTY_SECOND = new Rational(-1, 32);
    public static final Rational MINUS_SIXTY_FOUR = new Rational(-64, 1);
    public static final Rational MINUS_SIXTY_FOURTH = new Rational(-1, 64);
    
    public static final Rational MINUS_TWO_THIRDS = new Rational(-2, 3);
    public static final Rational MINUS_TWO_FIFTHS = new Rational(-2, 5);
    public static final Rational MINUS_THREE_FIFTHS = new Rational(-3, 5);
    public static final Rational MINUS_FIVE_SIXTHS = new Rational(-5, 6);
    public static final Rational MINUS_THREE_EIGHTHS = new Rational(-3, 8);
    public static final Rational MINUS_FIVE_EIGHTHS = new Rational(-5, 8);
    public static final Rational MINUS_SEVEN_EIGHTHS = new Rational(-7, 8);
    
    public static final Rational MINUS_ONE_AND_A_HALF = new Rational(-3, 2);
    public static final Rational MINUS_TWO_AND_A_HALF = new Rational(-5, 2);
    public static final Rational MINUS_THREE_AND_A_THIRD = new Rational(-10, 3);
    public static final Rational MINUS_THIRTY_THREE_AND_A_THIRD = new Rational(-100, 3);
    public static final Rational MINUS_TWENTY_TWO_SEVENTHS = new Rational(-22, 7);
    
    /**
     * Carries the sign of the fraction; it is zero exactly when the value is zero.
     */
    private final long num;
    /**
     * Positive after construction, and equal to 1 exactly when the value is an integer, since the
     * fraction is in lowest terms.
     */
    private final long den;
    
    public Rational(long integer) {
        this(integer, 1);
    }
    
    public Rational(long numerator, long denominator) {
        if (denominator == 0) {
            throw new IllegalArgumentException("Denominator is zero");
        }
        // Dividing by the gcd reduces the fraction, and the sign check below moves any minus sign
        // to the numerator: (4, -6) ends as -2/3.
        long g = EuclideanAlgorithm.gcd(numerator, denominator);
        numerator /= g;
        denominator /= g;
        
        if (denominator < 0) {
            denominator = -denominator;
            numerator = -numerator;
        }
        
        num = numerator;
        den = denominator;
    }
    
    public long getNumerator() {
        return num;
    }
    
    public long getDenominator() {
        return den;
    }
    
    @Override
    public long floor() {
        if (num < 0) {
            // Java division truncates toward zero, so negatives are shifted: -7/2 gives -1 - (6 /
            // 2) = -4, the floor of -3.5.
            return -1 - (-1 - num) / den;
        } else {
            return num / den;
        }
    }
    
    @Override
    public double toDouble() {
        // The cast comes before the division, so 1/3 yields about 0.333 rather than integer
        // division's 0.
        return (double) num / den;
    }
    
    @Override
    public String toString() {
        // Integers print without a denominator: 5/1 prints "5", 5/2 prints "5/2".
        if (den == 1) {
            return num + "";
        }
        return num + "/" + den;
    }
    
    @Override
    public int compareTo(Rational b) {
        Rational a = this;
        // Both denominators are positive, so cross-multiplying keeps the order: 1/3 against 1/2
        // compares 2 with 3 and returns -1.
        final long lhs = a.num * b.den;
        final long rhs = a.den * b.num;
        if (lhs < rhs) {
            return -1;
        }
        if (lhs > rhs) {
            return 1;
        }
        return 0;
    }
    
    public int compareTo(Number number) {
        // Small integer types convert exactly to a Rational; Double, Float and Long are compared
        // as doubles via num against den times the value.
        if (number instanceof Integer || number instanceof Short || number instanceof Byte) {
            return compareTo(new Rational(number.intValue()));
        }
        if (number instanceof Double || number instanceof Float || number instanceof Long) {
            final double lhs = num;
            final double rhs = den * number.doubleValue();
            if (lhs < rhs) {
                return -1;
            }
            if (lhs > rhs) {
                return 1;
            }
        }
        // Any other Number subclass returns 0, and so does a NaN argument, since both comparisons
        // above are false.
        return 0;
    }
    
    @Override
    public boolean equals(final Object y) {
        if (y == null) {
            return false;
        }
        // Integer, Byte and Short go through equals(long); other Numbers use compareTo(Number);
        // anything else must be exactly a Rational.
        if (y instanceof Integer || y instanceof Byte || y instanceof Short) {
            return equals(((Number) y).intValue());
        }
        if (y instanceof Number) {
            return compareTo((Number) y) == 0;
        }
        if (y.getClass() != getClass()) {
            return false;
        }
        return compareTo((Rational) y) == 0;
    }
    
    @Override
    public boolean equals(long i) {
        // Divides both sides of num == den·i by their gcd f to shrink the product: 3/2 against 1
        // tests 3 == 2 and fails.
        long f = EuclideanAlgorithm.gcd(num, i);
        return num / f == den * (i / f);
    }
    
    public boolean less(long i) {
        // Same gcd cancellation as equals(long), with the comparison changed.
        long f = EuclideanAlgorithm.gcd(num, i);
        return num / f < den * (i / f);
    }
    
    public boolean lessEqual(long i) {
        long f = EuclideanAlgorithm.gcd(num, i);
        return num / f <= den * (i / f);
    }
    
    public boolean greater(long i) {
        long f = EuclideanAlgorithm.gcd(num, i);
        return num / f > den * (i / f);
    }
    
    public boolean greaterEqual(long i) {
        long f = EuclideanAlgorithm.gcd(num, i);
        return num / f >= den * (i / f);
    }
    
    public boolean less(Rational i) {
        return compareTo(i) < 0;
    }
    
    public boolean lessEqual(Rational i) {
        return compareTo(i) <= 0;
    }
    
    public boolean greater(Rational i) {
        return compareTo(i) > 0;
    }
    
    public boolean greaterEqual(Rational i) {
        return compareTo(i) >= 0;
    }
    
    public boolean less(Number i) {
        return compareTo(i) < 0;
    }
    
    public boolean lessEqual(Number i) {
        return compareTo(i) <= 0;
    }
    
    public boolean greater(Number i) {
        return compareTo(i) > 0;
    }
    
    public boolean greaterEqual(Number i) {
        return compareTo(i) >= 0;
    }
    
    @Override
    public boolean isZero() {
        return num == 0;
    }
    
    @Override
    public boolean isOne() {
        // A value is one only as 1/1, since fractions are stored in lowest terms.
        return num == 1 && den == 1;
    }
    
    @Override
    public int hashCode() {
        // Mixes hashes of both parts; equal values share num and den after normalization, so they
        // share a hash.
        int d = Hashing.hash(den);
        int n = Hashing.hash(num);
        return (d << 16) ^ (d >>> 16) ^ n ^ (1 << 16);
    }
    
    public static Rational mediant(Rational r, Rational s) {
        // Adds numerators and denominators separately: 1/2 and 1/3 give 2/5, reduced by the
        // constructor.
        return new Rational(r.num + s.num, r.den + s.den);
    }
    
    public Rational mul(long b) {
        Rational a = this;
        // Cancels the gcd of b and den before multiplying: (1/6)·4 uses d = 2 to give 2/3.
        final long d = EuclideanAlgorithm.gcd(b, a.den);
        return new Rational(a.num * (b / d), a.den / d);
    }
    
    public Rational div(long b) {
        Rational a = this;
        // Cancels the gcd of num and b before multiplying the denominator: (2/3)/4 uses c = 2 to
        // give 1/6.
        final long c = EuclideanAlgorithm.gcd(a.num, b);
        return new Rational(a.num / c, a.den * (b / c));
    }
    
    @Override
    public Rational mul(final Rational b) {
        Rational a = this;
        // Cross-cancels both pairs: (2/3)·(9/4) uses c = 2 and d = 3, giving 3/2 without forming
        // 18/12.
        final long c = EuclideanAlgorithm.gcd(a.num, b.den);
        final long d = EuclideanAlgorithm.gcd(b.num, a.den);
        return new Rational(a.num / c * (b.num / d), a.den / d * (b.den / c));
    }
    
    public Rational add(long b) {
        Rational a = this;
        // Adding to zero returns b as a new Rational, and adding 0 returns this unchanged, which
        // is fine because instances never change.
        if (a.isZero()) {
            return new Rational(b);
        }
        if (b == 0) {
            return a;
        }
        // Factors out f = gcd(num, b): 2/3 + 4 uses f = 2 to give 2·(1 + 2·3) over 3, which is
        // 14/3.
        final long f = EuclideanAlgorithm.gcd(a.num, b);
        return new Rational(f * (a.num / f + (b / f) * a.den), a.den);
    }
    
    @Override
    public Rational add(final Rational b) {
        Rational a = this;
        if (a.isZero()) {
            return b;
        }
        if (b.isZero()) {
            return a;
        }
        // Factors out the numerators' gcd f and sums over the lcm of the denominators: 1/6 + 1/4
        // uses g = 2 to give (2 + 3)/12 = 5/12.
        final long f = EuclideanAlgorithm.gcd(a.num, b.num);
        final long g = EuclideanAlgorithm.gcd(a.den, b.den);
        return new Rational(f * (a.num / f * (b.den / g) + (b.num / f) * (a.den / g)), EuclideanAlgorithm.lcm(a.den, b.den));
    }
    
    @Override
    public Rational neg() {
        return new Rational(-num, den);
    }
    
    @Override
    public Rational abs() {
        return new Rational(Math.abs(num), den);
    }
    
    public Rational sub(long b) {
        Rational a = this;
        if (a.isZero()) {
            return new Rational(-b);
        }
        if (b == 0) {
            return a;
        }
        // Same factoring as add(long) with a minus: 2/3 - 4 gives 2·(1 - 6)/3 = -10/3.
        final long f = EuclideanAlgorithm.gcd(a.num, b);
        return new Rational(f * (a.num / f - (b / f) * a.den), a.den);
    }
    
    @Override
    public Rational sub(final Rational b) {
        Rational a = this;
        // Only a zero b is shortcut; a zero this falls through to the general formula.
        if (b.isZero()) {
            return a;
        }
        final long f = EuclideanAlgorithm.gcd(a.num, b.num);
        final long g = EuclideanAlgorithm.gcd(a.den, b.den);
        return new Rational(f * (a.num / f * (b.den / g) - (b.num / f) * (a.den / g)), EuclideanAlgorithm.lcm(a.den, b.den));
    }
    
    @Override
    public Rational inverse() {
        // Swapping the parts lets the constructor restore the sign, so -2/3 becomes -3/2; the
        // inverse of zero throws because the denominator would be 0.
        return new Rational(den, num);
    }
    
    @Override
    public Rational div(final Rational b) {
        Rational a = this;
        // Dividing by zero throws through inverse.
        return a.mul(b.inverse());
    }
    
    public static Rational parse(String s) {
        // Parses "3/4" and " -5 " alike; each part goes through Integer.parseInt, so values beyond
        // int range throw, and "1/2/3" reads as 1/2.
        if (s.contains("/")) {
            final String[] parts = s.split("/");
            return new Rational(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()));
        }
        return new Rational(Integer.parseInt(s.trim()));
    }
    
    @Override
    public long ceil() {
        // A denominator of 1 means an integer, so ceil equals floor; otherwise it is one more: 7/2
        // gives 4, -7/2 gives -3.
        if (den == 1) {
            return floor();
        }
        return floor() + 1;
    }
    
    @Override
    public long longHashCode() {
        // Puts num in the low bits, XORs in den with its halves swapped, and flips bit 32.
        return num ^ (den << 32) ^ (den >>> 32) ^ (1L << 32);
    }
}
