/*
 * Composes a two-argument f with a one-argument g, so apply(x, y) returns g(f(x, y)); the
 * constructor takes g first.
 */
package melsavo.functional;

public class Comp21<T, T2, U, V> implements Function2<T, T2, V> {

    private Function2<? super T, ? super T2, U> f;

    private Function<U, ? extends V> g;

    public Comp21(Function<U, ? extends V> g, Function2<? super T, ? super T2, U> f) {
        this.f = f;
        this.g = g;
    }

    @Override
    public V apply(T x, T2 y) {
        return g.apply(f.apply(x, y));
    }
}
