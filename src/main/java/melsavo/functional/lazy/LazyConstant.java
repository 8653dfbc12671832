/*
 * Wraps an already known value as a lazy value that reports itself evaluated from construction,
 * with apply and get both returning the stored value.
 */
package melsavo.functional.lazy;

public final class LazyConstant<T> extends LazyValue<T> {
    
    final T cachedValue;
    
    public LazyConstant(T x) {
        cachedValue = x;
    }
    
    @Override
    public T apply() {
        return cachedValue;
    }
    
    @Override
    public boolean isEvaluated() {
        return true;
    }

    @Override
    public T get() {
        return cachedValue;
    }

}
