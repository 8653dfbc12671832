/*
 * Declares a self-typed addition and a zero test for implementing types.
 */
package melsavo.math;

public interface Monoid<M extends Monoid<M>> {
    
    M add(M e);
    
    boolean isZero();
}
