/*
 * Static factories for lazy values: plain arguments are wrapped as constants, so the apply classes
 * read every input through get(), and no function runs until its result is asked for.
 */
package melsavo.functional.lazy;

import melsavo.functional.Function;
import melsavo.functional.Function0;
import melsavo.functional.Function2;

public final class Lazy {
    
    private Lazy() {
    }
    
    public static<T> LazyValue<T> asLazy(T t) {
        return new LazyConstant<T>(t);
    }
    
    public static <V> LazyValue<V> lazyApply(Function0<V> f) {
        return new LazyApply0<V>(f);
    }

    public static<P, V> LazyValue<V> lazyApply(Function<P, V> f, LazyValue<P> p) {
        return new LazyApply<P, V>(f, p);
    }

    /**
     * The plain argument is already known, so it becomes an evaluated constant and only the
     * function call is deferred.
     */
    public static<P, V> LazyValue<V> lazyApply(Function<P, V> f, P p) {
        return new LazyApply<P, V>(f, asLazy(p));
    }

    public static<P1, P2, V> LazyValue<V> lazyApply(Function2<P1, P2, V> f, LazyValue<P1> p1, LazyValue<P2> p2) {
        return new LazyApply2<P1, P2, V>(f, p1, p2);
    }

    public static<P1, P2, V> LazyValue<V> lazyApply(Function2<P1, P2, V> f, P1 p1, LazyValue<P2> p2) {
        return new LazyApply2<P1, P2, V>(f, asLazy(p1), p2);
    }

    public static<P1, P2, V> LazyValue<V> lazyApply(Function2<P1, P2, V> f, LazyValue<P1> p1, P2 p2) {
        return new LazyApply2<P1, P2, V>(f, p1, asLazy(p2));
    }
    
    public static<P1, P2, V> LazyValue<V> lazyApply(Function2<P1, P2, V> f, P1 p1, P2 p2) {
        return new LazyApply2<P1, P2, V>(f, asLazy(p1), asLazy(p2));
    }
    
}
