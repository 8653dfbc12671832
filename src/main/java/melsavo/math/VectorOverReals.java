package melsavo.math;

/**
 * A scalar multiplication and division operations that are supported is
 * standard vector (mathematical, not java container) spaces.
 */
public interface VectorOverReals<V> {
        
    /**
     * Scales every component by d. For div, d = 0 follows double rules and gives infinities or
     * NaN.
     */
    public V mul(double d);
    public V div(double d);
}
