package melsavo.math;

public final class Modulo {
    
    public static int pow(long base, long exponent, int modulus) {
        if (exponent < 0) {
            if (exponent == Long.MIN_VALUE) {
                throw new IllegalArgumentException();
            } else {
                return inverse(pow(base, -exponent, modulus), modulus);
            }
        }
        
        base %= modulus;
        if (base < 0) {
            base += modulus;
        }
        
        long result = 1;
        // Square-and-multiply from bit 62 down, the highest bit a non-negative exponent sets. Both
        // factors stay smaller in size than modulus after each reduction, so their product fits in
        // a long. Example: exponent 5 (binary 101) passes through base, base², base⁵.
        for (int i = 62; i >= 0; i--) {
            result *= result;
            result %= modulus;
            if (((exponent >>> i) & 1) != 0) {
                result *= base;
                result %= modulus;
            }
        }
        return (int) result;
    }
    
    // Extended Euclidean algorithm
    public static int inverse(int a, int modulus) {
        a %= modulus;
        if (a < 0) {
            a += modulus;
        }
        if (a % modulus == 0) {
            throw new ArithmeticException();
        }
        int i = modulus, v = 0, d = 1;
        while (a > 0) {
            final int t = i / a, x = a;
            a = i % x;
            i = x;
            final int y = d;
            d = v - t * y;
            v = y;
        }
        // i is now the gcd of a and modulus; only a gcd of 1 leaves an inverse.
        if (i != 1) {
            throw new ArithmeticException();
        }
        // The coefficient from the loop may be negative; move it into [0, modulus).
        v %= modulus;
        if (v < 0)
            v = (v + modulus) % modulus;
        return v;
    }
    
    private Modulo() {
    }
}
