/*
 * Single-argument function mapping a T to a U value.
 */
package melsavo.functional;

public interface Function<T, U> {

    public U apply(T x);

}
