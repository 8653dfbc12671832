package melsavo;

import melsavo.collections.primitives.ArrayListOfLongs;

/**
 * 64-bit hashes, used by the implementations of {@link WithLongHash}.
 */
public final class LongHashing {
    private LongHashing() {
    }

    /**
     * 0.0 and -0.0 hash alike, since the math classes compare doubles with ==.
     */
    public static long hash(double x) {
        return x == 0 ? 0 : Double.doubleToLongBits(x);
    }

    /**
     * 0 for null, longHashCode for a {@link WithLongHash}, otherwise hashCode.
     */
    public static long hash(Object o) {
        if (o == null) {
            return 0;
        } else if (o instanceof WithLongHash) {
            return ((WithLongHash) o).longHashCode();
        } else {
            return o.hashCode();
        }
    }

    public static long hashList(ArrayListOfLongs list) {
        return list.longHashCode();
    }
}
