/*
 * Defers a no-argument function to the first get(); after that the base class returns the cached
 * result.
 */
package melsavo.functional.lazy;

import melsavo.functional.Function0;

public final class LazyApply0<T> extends BaseLazyValue<T> implements Function0<T> {
 
    private Function0<T> function;
    
    @Override
    public T apply() {
        return function.apply();
    }

    public LazyApply0(Function0<T> f) {
        function = f;
    }
    
}
