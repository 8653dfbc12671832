/*
 * Chooses per input between two functions: it evaluates the condition on the argument, then
 * applies only the matching branch to that same argument.
 */
package melsavo.functional;

public class If<T, U> implements Function<T, U> {

    public static <T, U> If<T, U> IF(Function<T, Boolean> condition, Function<T, U> onTrue, Function<T, U> onFalse) {
        return new If<T, U>(condition, onTrue, onFalse);
    }

    private Function<T, Boolean> c;
    private Function<T, U> t;
    private Function<T, U> f;

    public If(Function<T, Boolean> condition, Function<T, U> onTrue, Function<T, U> onFalse) {
        c = condition;
        f = onFalse;
        t = onTrue;
    }

    @Override
    public U apply(T x) {
        // Auto-unboxing means a null condition result throws NullPointerException.
        if (c.apply(x)) {
            return t.apply(x);
        } else {
            return f.apply(x);
        }
    }
}
