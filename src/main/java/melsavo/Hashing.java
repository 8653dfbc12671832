package melsavo;

/**
 * 32-bit hashes of primitive values.
 */
public final class Hashing {
    private Hashing() {
    }

    /**
     * 0.0 and -0.0 hash alike, since the math classes compare doubles with ==.
     */
    public static int hash(double x) {
        return hash(LongHashing.hash(x));
    }

    public static int hash(long x) {
        return (int) (x ^ (x >>> 32));
    }
}
