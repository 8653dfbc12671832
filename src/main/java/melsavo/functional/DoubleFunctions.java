/*
 * Collects ready-made Double functions for the Function and Function2 interfaces: unary wrappers
 * around java.lang.Math, conversions to and from String, binary sum, product, max and min,
 * factories that fix one operand of an arithmetic step, and constant functions that ignore their
 * argument. The named constants hold no state and are shared singletons, while each factory call
 * builds a new instance that captures its operand. Each non-constant function unboxes its argument
 * or hands it to parseDouble, so a null input throws NullPointerException.
 */
package melsavo.functional;

public final class DoubleFunctions {

    private DoubleFunctions() {}

    /**
     * Computes through auto-unboxing, so the result is a freshly boxed Double and a null argument
     * fails with NullPointerException.
     */
    public static final Function<Double, Double> SQUARE = new Function<Double, Double>() {
        @Override
        public Double apply(Double x) {
            return x * x;
        }
    };

    public static final Function<Double, Double> CUBE = new Function<Double, Double>() {
        @Override
        public Double apply(Double x) {
            return x * x * x;
        }
    };

    public static final Function<Double, Double> NEG = new Function<Double, Double>() {
        @Override
        public Double apply(Double x) {
            return -x;
        }
    };

    public static final Function<Double, Double> ABS = new Function<Double, Double>() {
        @Override
        public Double apply(Double x) {
            return Math.abs(x);
        }
    };

    public static final Function<Double, Double> ACOS = new Function<Double, Double>() {
        @Override
        public Double apply(Double x) {
            return Math.acos(x);
        }
    };

    public static final Function<Double, Double> ASIN = new Function<Double, Double>() {
        @Override
        public Double apply(Double x) {
            return Math.asin(x);
        }
    };

    public static final Function<Double, Double> ATAN = new Function<Double, Double>() {
        @Override
        public Double apply(Double x) {
            return Math.atan(x);
        }
    };

    public static final Function<Double, Double> CUBE_ROOT = new Function<Double, Double>() {
        @Override
        public Double apply(Double x) {
            return Math.cbrt(x);
        }
    };

    /**
     * Rounds toward positive infinity before narrowing, e.g. 2.1 gives 3 and -2.1 gives -2; the
     * int cast clamps values beyond the int range to Integer.MAX_VALUE or MIN_VALUE and turns NaN
     * into 0.
     */
    public static final Function<Double, Integer> CEILING_INT = new Function<Double, Integer>() {
        @Override
        public Integer apply(Double x) {
            return (int) Math.ceil(x);
        }
    };

    public static final Function<Double, Double> COS = new Function<Double, Double>() {
        @Override
        public Double apply(Double x) {
            return Math.cos(x);
        }
    };

    public static final Function<Double, Double> COSH = new Function<Double, Double>() {
        @Override
        public Double apply(Double x) {
            return Math.cosh(x);
        }
    };

    public static final Function<Double, Double> EXP = new Function<Double, Double>() {
        @Override
        public Double apply(Double x) {
            return Math.exp(x);
        }
    };

    /**
     * Returns e^x - 1 via Math.expm1, which keeps precision for x near zero where EXP followed by
     * subtracting 1 would lose it.
     */
    public static final Function<Double, Double> EXPm1 = new Function<Double, Double>() {
        @Override
        public Double apply(Double x) {
            return Math.expm1(x);
        }
    };

    /**
     * Rounds toward negative infinity before narrowing, e.g. 2.9 gives 2 and -2.1 gives -3;
     * out-of-range and NaN inputs follow the same int-cast rules as CEILING_INT.
     */
    public static final Function<Double, Integer> FLOOR_INT = new Function<Double, Integer>() {
        @Override
        public Integer apply(Double x) {
            return (int) Math.floor(x);
        }
    };

    public static final Function<Double, Double> LOG = new Function<Double, Double>() {
        @Override
        public Double apply(Double x) {
            return Math.log(x);
        }
    };
    /**
     * Alias for the very same LOG instance, so LN == LOG holds; both compute the natural
     * logarithm.
     */
    public static final Function<Double, Double> LN = LOG;

    public static final Function<Double, Double> LOG10 = new Function<Double, Double>() {
        @Override
        public Double apply(Double x) {
            return Math.log10(x);
        }
    };

    /**
     * Returns ln(1 + x) via Math.log1p, more precise than LOG for x close to zero.
     */
    public static final Function<Double, Double> LOG1p = new Function<Double, Double>() {
        @Override
        public Double apply(Double x) {
            return Math.log1p(x);
        }
    };

    /**
     * Yields -1.0, 0.0 or 1.0 by sign; a signed zero comes back unchanged and NaN stays NaN.
     */
    public static final Function<Double, Double> SIGNUM = new Function<Double, Double>() {
        @Override
        public Double apply(Double x) {
            return Math.signum(x);
        }
    };

    public static final Function<Double, Double> SIN = new Function<Double, Double>() {
        @Override
        public Double apply(Double x) {
            return Math.sin(x);
        }
    };

    public static final Function<Double, Double> SINH = new Function<Double, Double>() {
        @Override
        public Double apply(Double x) {
            return Math.sinh(x);
        }
    };

    public static final Function<Double, Double> SQUARE_ROOT = new Function<Double, Double>() {
        @Override
        public Double apply(Double x) {
            return Math.sqrt(x);
        }
    };

    public static final Function<Double, Double> TAN = new Function<Double, Double>() {
        @Override
        public Double apply(Double x) {
            return Math.tan(x);
        }
    };

    public static final Function<Double, Double> TANH = new Function<Double, Double>() {
        @Override
        public Double apply(Double x) {
            return Math.tanh(x);
        }
    };

    public static final Function<Double, Double> TO_DEGREES = new Function<Double, Double>() {
        @Override
        public Double apply(Double x) {
            return Math.toDegrees(x);
        }
    };

    public static final Function<Double, Double> TO_RADIANS = new Function<Double, Double>() {
        @Override
        public Double apply(Double x) {
            return Math.toRadians(x);
        }
    };

    /**
     * Math.round(double) returns a long, rounding halves toward positive infinity: 2.5 gives 3 and
     * -2.5 gives -2.
     */
    public static final Function<Double, Long> ROUND = new Function<Double, Long>() {
        @Override
        public Long apply(Double x) {
            return Math.round(x);
        }
    };

    /**
     * Throws NumberFormatException for text that is not a valid double and NullPointerException
     * for null.
     */
    public static final Function<String, Double> PARSE = new Function<String, Double>() {
        @Override
        public Double apply(String x) {
            return Double.parseDouble(x);
        }
    };

    public static final Function<Double, String> TO_STRING = new Function<Double, String>() {
        @Override
        public String apply(Double x) {
            return Double.toString(x);
        }
    };

    /**
     * Produces an exact hexadecimal form, e.g. 1.0 becomes "0x1.0p0", so no precision is lost in
     * the text.
     */
    public static final Function<Double, String> TO_HEX_STRING = new Function<Double, String>() {
        @Override
        public String apply(Double x) {
            return Double.toHexString(x);
        }
    };

    public static final Function2<Double, Double, Double> SUM = new Function2<Double, Double, Double>() {
        @Override
        public Double apply(Double x, Double y) {
            return x + y;
        }
    };

    public static final Function2<Double, Double, Double> PRODUCT = new Function2<Double, Double, Double>() {
        @Override
        public Double apply(Double x, Double y) {
            return x * y;
        }
    };

    /**
     * Math.max returns NaN if either argument is NaN and treats -0.0 as smaller than 0.0.
     */
    public static final Function2<Double, Double, Double> MAX = new Function2<Double, Double, Double>() {
        @Override
        public Double apply(Double x, Double y) {
            return Math.max(x, y);
        }
    };

    public static final Function2<Double, Double, Double> MIN = new Function2<Double, Double, Double>() {
        @Override
        public Double apply(Double x, Double y) {
            return Math.min(x, y);
        }
    };

    /**
     * Captures value in the returned instance; each call creates a new function computing value +
     * x.
     */
    public static Function<Double, Double> ADD(final double value) {
        return new Function<Double, Double>() {
            @Override
            public Double apply(Double x) {
                return value + x;
            }
        };
    }

    public static Function<Double, Double> MUL(final double value) {
        return new Function<Double, Double>() {
            @Override
            public Double apply(Double x) {
                return value * x;
            }
        };
    }

    /**
     * Subtracts the fixed value from the argument: SUB(2).apply(5.0) is 3.0, whereas
     * SUB_FROM(2).apply(5.0) is -3.0.
     */
    public static Function<Double, Double> SUB(final double value) {
        return new Function<Double, Double>() {
            @Override
            public Double apply(Double x) {
                return x - value;
            }
        };
    }

    public static Function<Double, Double> SUB_FROM(final double value) {
        return new Function<Double, Double>() {
            @Override
            public Double apply(Double x) {
                return value - x;
            }
        };
    }

    /**
     * Divides the argument by the fixed value using double arithmetic, so DIV(0) yields Infinity,
     * -Infinity or NaN instead of throwing.
     */
    public static Function<Double, Double> DIV(final double value) {
        return new Function<Double, Double>() {
            @Override
            public Double apply(Double x) {
                return x / value;
            }
        };
    }

    /**
     * Divides the fixed value by the argument, e.g. DIV_FROM(1).apply(4.0) is 0.25.
     */
    public static Function<Double, Double> DIV_FROM(final double value) {
        return new Function<Double, Double>() {
            @Override
            public Double apply(Double x) {
                return value / x;
            }
        };
    }

    /**
     * Boxed once so the constant functions below return the same Double instance on every call
     * instead of boxing anew.
     */
    private static final Double _ONE = 1d;
    private static final Double _ZERO = 0d;
    private static final Double _PI = Math.PI;
    private static final Double _E = Math.E;

    /**
     * The Class argument only fixes T for type inference; the unchecked cast involves no run-time
     * check, and since apply ignores its argument any T works.
     */
    @SuppressWarnings("unchecked")
    public static <T> Function<T, Double> ONE(Class<T> clazz) {
        return (Function<T, Double>) ONE;
    }

    /**
     * Declared with a wildcard input type so one instance serves every caller; any argument, null
     * included, yields 1.0.
     */
    public static final Function<?, Double> ONE = new Function<Object, Double>() {
        @Override
        public Double apply(Object x) {
            return _ONE;
        }
    };

    @SuppressWarnings("unchecked")
    public static <T> Function<T, Double> ZERO(Class<T> clazz) {
        return (Function<T, Double>) ZERO;
    }

    /**
     * Returns the shared boxed 0.0 for any argument, null included.
     */
    public static final Function<?, Double> ZERO = new Function<Object, Double>() {
        @Override
        public Double apply(Object x) {
            return _ZERO;
        }
    };

    @SuppressWarnings("unchecked")
    public static <T> Function<T, Double> PI(Class<T> clazz) {
        return (Function<T, Double>) PI;
    }

    /**
     * Returns the shared boxed Math.PI for any argument.
     */
    public static final Function<?, Double> PI = new Function<Object, Double>() {
        @Override
        public Double apply(Object x) {
            return _PI;
        }
    };

    @SuppressWarnings("unchecked")
    public static <T> Function<T, Double> E(Class<T> clazz) {
        return (Function<T, Double>) E;
    }

    /**
     * Returns the shared boxed Math.E for any argument.
     */
    public static final Function<?, Double> E = new Function<Object, Double>() {
        @Override
        public Double apply(Object x) {
            return _E;
        }
    };

}
