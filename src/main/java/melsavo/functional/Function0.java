/*
 * Zero-argument function producing a T on each apply call.
 */
package melsavo.functional;

public interface Function0<T> {

    public T apply();
}
