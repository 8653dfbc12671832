/*
 * Defers a one-argument call: the argument's lazy value is forced only when this value is first
 * computed, and the base class caches the result.
 */
package melsavo.functional.lazy;

import melsavo.functional.Function;
import melsavo.functional.Function0;

public final class LazyApply<T,U> extends BaseLazyValue<U> implements Function0<U> {

    private Function<T, U> function;
    private LazyValue<T> parameter;

    @Override
    public U apply() {
        return function.apply(parameter.get());
    }
    
    public LazyApply(Function<T, U> f, LazyValue<T> param) {
        function = f;
        parameter = param;
    }
 
}
