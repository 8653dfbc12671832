/*
 * Presents f followed by g as a two-argument function whose result, g(f(x)), depends on the first
 * argument alone.
 */
package melsavo.functional;

public class Comp112<T, U, T2, U2, V> implements Function2<T, T2, V> {

    private Function<? super T, U> f;

    private Function<U, ? extends V> g;

    public Comp112(Function<U, ? extends V> g, Function<? super T, U> f) {
        this.f = f;
        this.g = g;
    }

    @Override
    public V apply(T x, T2 y) {
        return g.apply(f.apply(x));
    }
}
