/*
 * Two-argument function combining a T and a U into V.
 */
package melsavo.functional;

public interface Function2<T, U, V> {

    public V apply(T x, U y);

}
