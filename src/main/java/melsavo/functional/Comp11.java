/*
 * Composes two functions so apply(x) returns g(f(x)); the constructor takes the outer function g
 * first.
 */
package melsavo.functional;

public class Comp11<T, U, V> implements Function<T, V> {

    private Function<? super T, U> f;

    private Function<U, ? extends V> g;

    public Comp11(Function<U, ? extends V> g, Function<? super T, U> f) {
        this.f = f;
        this.g = g;
    }

    @Override
    public V apply(T x) {
        return g.apply(f.apply(x));
    }
}
