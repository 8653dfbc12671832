/*
 * Supplies zero-argument functions: NULL always yields null, and CONST returns a new function that
 * hands back the captured value on every call.
 */
package melsavo.functional;

public final class Functions0 {

    public static final Function0 NULL = new Function0() {
        @Override
        public Object apply() {
            return null;
        }
    };

    @SuppressWarnings("unchecked")
    public static final <T> Function0<T> CONST(final T x) {
        return new Function0<T>() {
            @Override
            public T apply() {
                return x;
            }
        };
    }

    private Functions0() {}

}
