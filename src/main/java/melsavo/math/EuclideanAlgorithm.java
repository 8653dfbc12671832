package melsavo.math;

/**
 * Greatest common divisor and least common multiple. The gcd is never negative, and gcd(0, 0) is
 * 1, so callers may always divide by it.
 */
public final class EuclideanAlgorithm {
    private EuclideanAlgorithm() {
    }

    public static long gcd(long a, long b) {
        while (b != 0) {
            long t = a % b;
            a = b;
            b = t;
        }
        return a == 0 ? 1 : Math.abs(a);
    }

    public static int gcd(int a, int b) {
        return (int) gcd((long) a, (long) b);
    }

    public static long lcm(long a, long b) {
        return Math.abs(a / gcd(a, b) * b);
    }

    public static int lcm(int a, int b) {
        return (int) lcm((long) a, (long) b);
    }
}
