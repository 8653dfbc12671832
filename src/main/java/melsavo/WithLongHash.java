package melsavo;

/**
 * An object that provides a 64-bit hash code.
 */
public interface WithLongHash {
    /**
     * Triple builds this from LongHashing.hash of each element, in field order.
     */
    long longHashCode();
}
