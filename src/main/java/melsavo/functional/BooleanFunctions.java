/*
 * Offers the boolean connectives as shared Function2 and Function instances. A method also turns
 * any Boolean-valued function into a negated Predicate.
 */
package melsavo.functional;

import melsavo.algorithms.Predicate;

public final class BooleanFunctions {

    private BooleanFunctions() {
    }

    public static Function2<Boolean, Boolean, Boolean> AND = new Function2<Boolean, Boolean, Boolean>() {
        public Boolean apply(Boolean x, Boolean y) {
            // A null argument throws NullPointerException on unboxing, except that && and || skip
            // y once x alone decides the result.
            return x && y;
        }
    };

    public static Function2<Boolean, Boolean, Boolean> OR = new Function2<Boolean, Boolean, Boolean>() {
        public Boolean apply(Boolean x, Boolean y) {
            return x || y;
        }
    };

    public static Function2<Boolean, Boolean, Boolean> XOR = new Function2<Boolean, Boolean, Boolean>() {
        public Boolean apply(Boolean x, Boolean y) {
            return x ^ y;
        }
    };

    public static Function<Boolean, Boolean> NOT = new Function<Boolean, Boolean>() {
        public Boolean apply(Boolean x) {
            return !x;
        }
    };

    public static <T> Predicate<T> NOT(final Function<T, Boolean> f) {
        return new Predicate<T>() {
            public boolean hasProperty(T x) {
                // A null result from f throws NullPointerException when it is unboxed for the
                // negation.
                return !f.apply(x);
            }
        };
    }

    public static Function2<Boolean, Boolean, Boolean> EQUIV = new Function2<Boolean, Boolean, Boolean>() {
        public Boolean apply(Boolean x, Boolean y) {
            return x == y;
        }
    };

    public static Function2<Boolean, Boolean, Boolean> IMPLY = new Function2<Boolean, Boolean, Boolean>() {
        public Boolean apply(Boolean x, Boolean y) {
            // Material implication: false only when x is true and y is false.
            return !x || y;
        }
    };

}
