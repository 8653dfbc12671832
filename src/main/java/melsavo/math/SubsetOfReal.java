/*
 * Ring of ordered values convertible to double, with integer comparison, floor, ceil and absolute
 * value.
 */
package melsavo.math;

public interface SubsetOfReal<S extends SubsetOfReal<S>> extends Ring<S>, Comparable<S> {
    
    double toDouble();
    
    boolean equals(long i);
    
    long floor();
    
    long ceil();
    
    S abs();
}
