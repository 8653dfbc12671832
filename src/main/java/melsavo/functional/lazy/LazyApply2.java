/*
 * Defers a two-argument call: the first argument is forced, then the second, only when this value
 * is first computed, and the base class caches the result.
 */
package melsavo.functional.lazy;

import melsavo.functional.Function0;
import melsavo.functional.Function2;

public final class LazyApply2<T1,T2,U> extends BaseLazyValue<U> implements Function0<U> {
 
    private Function2<T1, T2, U> function;
    private LazyValue<T1> parameter1;
    private LazyValue<T2> parameter2;
    
    @Override
    public U apply() {
        return function.apply(parameter1.get(), parameter2.get());
    }

    public LazyApply2(Function2<T1, T2, U> f, LazyValue<T1> param1, LazyValue<T2> param2) {
            function = f;
            parameter1 = param1;
            parameter2 = param2;
    }

}
