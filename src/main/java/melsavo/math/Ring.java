/*
 * Extends AbelianGroup with a self-typed multiplication and a test for the multiplicative
 * identity.
 */
package melsavo.math;

public interface Ring<R extends Ring<R>> extends AbelianGroup<R> {
    
    R mul(R e);
    
    boolean isOne();
}
