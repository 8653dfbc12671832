/*
 * Gathers generic function instances and factories: casts that retype Function or Function2
 * without run-time checks, identity, hashing, toString, null tests, null-aware equality,
 * Comparable-based ordering, constants, and field and class accessors. Most behaviour lives in
 * shared stateless singletons, and the Class-taking methods only pin down generic type parameters
 * so callers get typed views of those singletons. Because the casts are unchecked, a type mismatch
 * surfaces only later as ClassCastException where a result or argument is actually used.
 */
package melsavo.functional;

import melsavo.Mutable;

public final class Functions {

    /**
     * Accepts a raw Function and returns it retyped; the Class arguments are used only for
     * inference and are never inspected.
     */
    @SuppressWarnings("unchecked")
    public static <T, U> Function<T, U> CAST(Function f, Class<T> argClazz, Class<U> resultClazz) {
        return f;
    }

    @SuppressWarnings("unchecked")
    public static <T, T2, U> Function2<T, T2, U> CAST(Function2 f, Class<T> arg1Clazz, Class<T2> arg2Clazz,
                                                      Class<U> resultClazz) {
        return f;
    }

    /**
     * Changes only the declared result type; the same instance is returned, so a wrong U fails
     * only when a caller uses the result.
     */
    @SuppressWarnings("unchecked")
    public static <T, U, U0> Function<T, U> CAST_RESULT(Function<T, U0> f, Class<U> resultClazz) {
        return (Function<T, U>) f;
    }

    @SuppressWarnings("unchecked")
    public static <T, U, T0> Function<T, U> CAST_ARG(Function<T0, U> f, Class<T> argClazz) {
        return (Function<T, U>) f;
    }

    @SuppressWarnings("unchecked")
    public static <T, T2, U, U0> Function2<T, T2, U> CAST_RESULT(Function2<T, T2, U0> f, Class<U> resultClazz) {
        return (Function2<T, T2, U>) f;
    }

    /**
     * Retypes both arguments at once; the underlying function still receives whatever objects are
     * passed and may throw ClassCastException inside apply.
     */
    @SuppressWarnings("unchecked")
    public static <T, T2, U, T0, T20> Function2<T, T2, U> CAST_ARGS(Function2<T0, T20, U> f, Class<T> arg1Clazz,
                                                                    Class<T2> arg2Clazz) {
        return (Function2<T, T2, U>) f;
    }

    @SuppressWarnings("unchecked")
    public static <T, T2, U, T0> Function2<T, T2, U> CAST_ARG1(Function2<T0, T2, U> f, Class<T> arg1Clazz) {
        return (Function2<T, T2, U>) f;
    }

    @SuppressWarnings("unchecked")
    public static <T, T2, U, T20> Function2<T, T2, U> CAST_ARG2(Function2<T, T20, U> f, Class<T2> arg2Clazz) {
        return (Function2<T, T2, U>) f;
    }

    /**
     * Returns one shared raw identity instance for every T, so all typed views are the same
     * object.
     */
    @SuppressWarnings("unchecked")
    public static <T> Function<T, T> ID(Class<T> clazz) {
        return _ID;
    }

    private static final Function _ID = new Function() {
        @Override
        public Object apply(Object x) {
            return x;
        }
    };

    @SuppressWarnings("unchecked")
    public static <T> Function<T, Integer> HASH(Class<T> clazz) {
        return (Function<T, Integer>) HASH;
    }

    /**
     * Calls hashCode on the argument, so null throws NullPointerException.
     */
    public static final Function<Object, Integer> HASH = new Function<Object, Integer>() {
        @Override
        public Integer apply(Object x) {
            return x.hashCode();
        }
    };

    @SuppressWarnings("unchecked")
    public static <T> Function<T, String> TO_STRING(Class<T> clazz) {
        return (Function<T, String>) TO_STRING;
    }

    /**
     * Delegates to the argument's toString; null throws NullPointerException.
     */
    public static final Function<Object, String> TO_STRING = new Function<Object, String>() {
        @Override
        public String apply(Object x) {
            return x.toString();
        }
    };

    @SuppressWarnings("unchecked")
    public static <T> Function<T, T> NULL(Class<T> clazz) {
        return (Function<T, T>) NULL;
    }

    /**
     * Ignores its argument and always returns null; NULL(Class) types it as T to T.
     */
    public static final Function<?, ?> NULL = new Function<Object, Object>() {
        @Override
        public Object apply(Object x) {
            return null;
        }
    };

    @SuppressWarnings("unchecked")
    public static <T> Function<T, Boolean> IS_NULL(Class<T> clazz) {
        return (Function<T, Boolean>) IS_NULL;
    }

    public static final Function<?, Boolean> IS_NULL = new Function<Object, Boolean>() {
        @Override
        public Boolean apply(Object x) {
            return x == null;
        }
    };

    @SuppressWarnings("unchecked")
    public static <T> Function<T, Boolean> NOT_NULL(Class<T> clazz) {
        return (Function<T, Boolean>) NOT_NULL;
    }

    public static final Function<?, Boolean> NOT_NULL = new Function<Object, Boolean>() {
        @Override
        public Boolean apply(Object x) {
            return x != null;
        }
    };

    @SuppressWarnings("unchecked")
    public static <T> Function2<T, T, Boolean> EQUAL(Class<T> clazz) {
        return (Function2<T, T, Boolean>) EQUAL;
    }

    /**
     * Null-aware equality: two nulls are equal, a single null is unequal, otherwise x.equals(y)
     * decides.
     */
    public static final Function2<?, ?, Boolean> EQUAL = new Function2<Object, Object, Boolean>() {
        @Override
        public Boolean apply(Object x, Object y) {
            return (x == null && y == null) || (x != null && y != null && x.equals(y));
        }
    };

    @SuppressWarnings("unchecked")
    public static <T> Function2<T, T, Boolean> NEQ(Class<T> clazz) {
        return (Function2<T, T, Boolean>) NEQ;
    }

    /**
     * Complement of EQUAL: (null, null) gives false, (null, "a") gives true, and a non-null x
     * defers to !x.equals(y), which covers a null y.
     */
    public static final Function2<?, ?, Boolean> NEQ = new Function2<Object, Object, Boolean>() {
        @Override
        public Boolean apply(Object x, Object y) {
            return (x == null && y != null) || (x != null && !x.equals(y));
        }
    };

    /**
     * The returned function casts its first argument to Comparable; a T that does not implement
     * Comparable fails with ClassCastException at apply, and a null first argument throws
     * NullPointerException.
     */
    @SuppressWarnings("unchecked")
    public static <T> Function2<T, T, Boolean> LESS_THAN(Class<T> clazz) {
        return (Function2<T, T, Boolean>) _LESS_THAN;
    }

    /**
     * Raw Comparable lets one instance compare any type; compareTo(y) < 0 means x orders before y.
     */
    private static final Function2<Comparable, ?, Boolean> _LESS_THAN = new Function2<Comparable, Object, Boolean>() {
        @Override
        public Boolean apply(Comparable x, Object y) {
            return x.compareTo(y) < 0;
        }
    };

    @SuppressWarnings("unchecked")
    public static <T> Function2<T, T, Boolean> LEQ(Class<T> clazz) {
        return (Function2<T, T, Boolean>) _LEQ;
    }

    private static final Function2<Comparable, ?, Boolean> _LEQ = new Function2<Comparable, Object, Boolean>() {
        @Override
        public Boolean apply(Comparable x, Object y) {
            return x.compareTo(y) <= 0;
        }
    };

    @SuppressWarnings("unchecked")
    public static <T> Function2<T, T, Boolean> GREATER_THAN(Class<T> clazz) {
        return (Function2<T, T, Boolean>) _GREATER_THAN;
    }

    private static final Function2<Comparable, ?, Boolean> _GREATER_THAN = new Function2<Comparable, Object, Boolean>() {
        @Override
        public Boolean apply(Comparable x, Object y) {
            return x.compareTo(y) > 0;
        }
    };

    @SuppressWarnings("unchecked")
    public static <T> Function2<T, T, Boolean> GEQ(Class<T> clazz) {
        return (Function2<T, T, Boolean>) _GEQ;
    }

    private static final Function2<Comparable, ?, Boolean> _GEQ = new Function2<Comparable, Object, Boolean>() {
        @Override
        public Boolean apply(Comparable x, Object y) {
            return x.compareTo(y) >= 0;
        }
    };

    /**
     * Builds a new instance per call that returns the captured value, ignoring the argument.
     */
    public static <T, U> Function<T, U> CONST(Class<T> clazz, final U value) {
        return new Function<T, U>() {
            @Override
            public U apply(T x) {
                return value;
            }
        };
    }

    public static <U> Function<? extends Object, U> CONST(final U value) {
        return new Function<Object, U>() {
            @Override
            public U apply(Object x) {
                return value;
            }
        };
    }

    /**
     * Reads the value field at apply time, so later changes to the Mutable are visible; a null
     * Mutable throws NullPointerException.
     */
    public static Function<Mutable, ?> MUTABLE_VALUE = new Function<Mutable, Object>() {
        @Override
        public Object apply(Mutable x) {
            return x.value;
        }
    };

    /**
     * Typed variant built anew on each call, returning the field as T.
     */
    public static <T> Function<Mutable<? extends T>, T> MUTABLE_VALUE(Class<T> clazz) {
        return new Function<Mutable<? extends T>, T>() {
            @Override
            public T apply(Mutable<? extends T> x) {
                return x.value;
            }
        };
    }

    /**
     * Returns the runtime class of the argument, which may be a subclass of T; the raw Class is
     * returned under an unchecked conversion, and null throws NullPointerException.
     */
    @SuppressWarnings("unchecked")
    public static <T> Function<T, Class<T>> GET_CLASS() {
        return new Function<T, Class<T>>() {
            @Override
            public Class apply(T x) {
                return x.getClass();
            }
        };
    }

}
