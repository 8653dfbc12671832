/*
 * Holds ready-made functions over java.math.BigInteger, each wrapping one library call, so
 * arithmetic, bitwise, comparison and conversion steps can be passed wherever a Function or
 * Function2 is expected. Fixed operations are shared static instances. Methods such as ADD or MOD
 * instead build a new function that captures its fixed operand in a final parameter. No function
 * keeps state beyond that captured operand. BigInteger values are immutable, so no call changes
 * its arguments, and a null argument fails with NullPointerException when its method is invoked.
 */
package melsavo.functional;

import java.math.BigInteger;

public class BigIntegerFunctions {

    /**
     * Private so the class is reached only through its static members.
     */
    private BigIntegerFunctions() {
    }

    public static final Function<BigInteger, BigInteger> SUCC = new Function<BigInteger, BigInteger>() {
        public BigInteger apply(BigInteger x) {
            return x.add(BigInteger.ONE);
        }
    };

    public static final Function<BigInteger, BigInteger> SQUARE = new Function<BigInteger, BigInteger>() {
        public BigInteger apply(BigInteger x) {
            return x.multiply(x);
        }
    };

    public static final Function<BigInteger, BigInteger> CUBE = new Function<BigInteger, BigInteger>() {
        public BigInteger apply(BigInteger x) {
            return x.pow(3);
        }
    };

    public static final Function<BigInteger, BigInteger> NEG = new Function<BigInteger, BigInteger>() {
        public BigInteger apply(BigInteger x) {
            return x.negate();
        }
    };
    public static final Function<BigInteger, BigInteger> NOT = new Function<BigInteger, BigInteger>() {
        public BigInteger apply(BigInteger x) {
            // Bitwise complement in two's-complement form, equal to -x - 1: 5 becomes -6 and -1
            // becomes 0.
            return x.not();
        }
    };


    public static final Function<BigInteger, BigInteger> ABS = new Function<BigInteger, BigInteger>() {
        public BigInteger apply(BigInteger x) {
            return x.abs();
        }
    };

    public static final Function<BigInteger, Integer> BITCOUNT = new Function<BigInteger, Integer>() {
        public Integer apply(BigInteger x) {
            // Counts the bits that differ from the sign bit rather than the set bits of a
            // fixed-width word, so 7 gives 3 and -1 gives 0.
            return x.bitCount();
        }
    };

    public static final Function<String, BigInteger> PARSE = new Function<String, BigInteger>() {
        public BigInteger apply(String x) {
            // Reads base-10 text with an optional leading sign; any other text throws
            // NumberFormatException.
            return new BigInteger(x);
        }
    };

    public static final Function<BigInteger, String> TO_STRING = new Function<BigInteger, String>() {
        public String apply(BigInteger x) {
            return x.toString(10);
        }
    };

    public static final Function<BigInteger, String> TO_HEX_STRING = new Function<BigInteger, String>() {
        public String apply(BigInteger x) {
            // Negative values keep a minus sign rather than a two's-complement form, so -255 gives
            // "-ff"; the octal and binary forms below behave the same way.
            return x.toString(16);
        }
    };

    public static final Function<BigInteger, String> TO_OCTAL_STRING = new Function<BigInteger, String>() {
        public String apply(BigInteger x) {
            return x.toString(8);
        }
    };

    public static final Function<BigInteger, String> TO_BINARY_STRING = new Function<BigInteger, String>() {
        public String apply(BigInteger x) {
            return x.toString(2);
        }
    };

    

    public static Function2<BigInteger, BigInteger, BigInteger> SUM = new Function2<BigInteger, BigInteger, BigInteger>() {
        public BigInteger apply(BigInteger x, BigInteger y) {
            return x.add(y);
        }
    };

    public static Function2<BigInteger, BigInteger, BigInteger> PRODUCT = new Function2<BigInteger, BigInteger, BigInteger>() {
        public BigInteger apply(BigInteger x, BigInteger y) {
            return x.multiply(y);
        }
    };

    public static Function2<BigInteger, BigInteger, BigInteger> DISJUNCTION = new Function2<BigInteger, BigInteger, BigInteger>() {
        public BigInteger apply(BigInteger x, BigInteger y) {
            // Bitwise exclusive or, so bits set in both inputs are cleared: 6 and 3 give 5.
            return x.xor(y);
        }
    };

    public static Function2<BigInteger, BigInteger, BigInteger> UNION = new Function2<BigInteger, BigInteger, BigInteger>() {
        public BigInteger apply(BigInteger x, BigInteger y) {
            return x.or(y);
        }
    };

    public static Function2<BigInteger, BigInteger, BigInteger> CROSSSECTION = new Function2<BigInteger, BigInteger, BigInteger>() {
        public BigInteger apply(BigInteger x, BigInteger y) {
            // Bitwise and, keeping only the bits set in both inputs: 6 and 3 give 2.
            return x.and(y);
        }
    };

    public static Function2<BigInteger, BigInteger, BigInteger> MAX = new Function2<BigInteger, BigInteger, BigInteger>() {
        public BigInteger apply(BigInteger x, BigInteger y) {
            // When the values are equal, compareTo returns 0 and the else branch returns y, the
            // second argument.
            if (x.compareTo(y) > 0) {
                return x;
            } else {
                return y;
            }
        }
    };

    public static Function2<BigInteger, BigInteger, BigInteger> MIN = new Function2<BigInteger, BigInteger, BigInteger>() {
        public BigInteger apply(BigInteger x, BigInteger y) {
            // Equal values fall to the else branch, so MIN returns x, the first argument, while
            // MAX returns y.
            if (x.compareTo(y) > 0) {
                return y;
            } else {
                return x;
            }
        }
    };

    public static Function2<BigInteger, BigInteger, BigInteger> GCD = new Function2<BigInteger, BigInteger, BigInteger>() {
        public BigInteger apply(BigInteger x, BigInteger y) {
            // The result is never negative, and both arguments zero give 0: -12 and 18 give 6.
            return x.gcd(y);
        }
    };

    public static Function<BigInteger, BigInteger> ADD(final BigInteger a) {
        return new Function<BigInteger, BigInteger>() {
            public BigInteger apply(BigInteger x) {
                return x.add(a);
            }
        };
    }

    public static Function<BigInteger, BigInteger> MUL(final BigInteger a) {
        return new Function<BigInteger, BigInteger>() {
            public BigInteger apply(BigInteger x) {
                return a.multiply(x);
            }
        };
    }

    /**
     * Subtracts the fixed operand from the argument: SUB(3) maps 10 to 7, whereas SUB_FROM(3)
     * below maps 10 to -7.
     */
    public static Function<BigInteger, BigInteger> SUB(final BigInteger a) {
        return new Function<BigInteger, BigInteger>() {
            public BigInteger apply(BigInteger x) {
                return x.subtract(a);
            }
        };
    }

    public static Function<BigInteger, BigInteger> SUB_FROM(final BigInteger a) {
        return new Function<BigInteger, BigInteger>() {
            public BigInteger apply(BigInteger x) {
                return a.subtract(x);
            }
        };
    }

    /**
     * Divides the argument by a, truncating toward zero, so DIV(2) maps -7 to -3; a zero a makes
     * every call throw ArithmeticException.
     */
    public static Function<BigInteger, BigInteger> DIV(final BigInteger a) {
        return new Function<BigInteger, BigInteger>() {
            public BigInteger apply(BigInteger x) {
                return x.divide(a);
            }
        };
    }

    /**
     * Here the argument is the divisor, so DIV_FROM(10) throws ArithmeticException when applied to
     * 0.
     */
    public static Function<BigInteger, BigInteger> DIV_FROM(final BigInteger a) {
        return new Function<BigInteger, BigInteger>() {
            public BigInteger apply(BigInteger x) {
                return a.divide(x);
            }
        };
    }

    /**
     * Uses remainder, whose sign follows the dividend, not a non-negative modulus: MOD(3) maps -7
     * to -1, where mod would give 2.
     */
    public static Function<BigInteger, BigInteger> MOD(final BigInteger a) {
        return new Function<BigInteger, BigInteger>() {
            public BigInteger apply(BigInteger x) {
                return x.remainder(a);
            }
        };
    }

    /**
     * The argument is the divisor: MOD_FROM(10) maps 4 to 2 and throws ArithmeticException on 0.
     */
    public static Function<BigInteger, BigInteger> MOD_FROM(final BigInteger a) {
        return new Function<BigInteger, BigInteger>() {
            public BigInteger apply(BigInteger x) {
                return a.remainder(x);
            }
        };
    }

    public static Function<BigInteger, BigInteger> XOR(final BigInteger a) {
        return new Function<BigInteger, BigInteger>() {
            public BigInteger apply(BigInteger x) {
                return a.xor(x);
            }
        };
    }

    public static Function<BigInteger, BigInteger> AND(final BigInteger a) {
        return new Function<BigInteger, BigInteger>() {
            public BigInteger apply(BigInteger x) {
                return a.and(x);
            }
        };
    }
    
    public static Function<BigInteger, BigInteger> OR(final BigInteger a) {
        return new Function<BigInteger, BigInteger>() {
            public BigInteger apply(BigInteger x) {
                return a.or(x);
            }
        };
    }

    /**
     * A negative count shifts the other way, so SHL(-1) acts like SHR(1).
     */
    public static Function<BigInteger, BigInteger> SHL(final int a) {
        return new Function<BigInteger, BigInteger>() {
            public BigInteger apply(BigInteger x) {
                return x.shiftLeft(a);
            }
        };
    }

    public static Function<BigInteger, BigInteger> SHR(final int a) {
        return new Function<BigInteger, BigInteger>() {
            public BigInteger apply(BigInteger x) {
                // Arithmetic shift that rounds toward negative infinity: SHR(1) maps -5 to -3 and
                // 5 to 2.
                return x.shiftRight(a);
            }
        };
    }
    
    /**
     * Fixes the modulus a and returns x to the power y mod a: with a = 5, the pair (3, 4) gives 81
     * mod 5 = 1. A non-positive a throws ArithmeticException, as does a negative y when x has no
     * inverse mod a.
     */
    public static Function2<BigInteger, BigInteger, BigInteger> POWER_MODULO(final BigInteger a) {
        return new Function2<BigInteger, BigInteger, BigInteger>() {
            public BigInteger apply(BigInteger x, BigInteger y) {
                return x.modPow(y, a);
            }
        };
    }
    
    /**
     * Returns the value that multiplied by x gives 1 mod a: with a = 7, 3 maps to 5, since 15 = 2
     * * 7 + 1. ArithmeticException is thrown when a is not positive or x shares a factor with a.
     */
    public static Function<BigInteger, BigInteger> INVERSE_MODULO(final BigInteger a) {
        return new Function<BigInteger, BigInteger>() {
            public BigInteger apply(BigInteger x) {
                return x.modInverse(a);
            }
        };
    }


    public static final Function<BigInteger, Long> CAST_TO_LONG = new Function<BigInteger, Long>() {
        public Long apply(BigInteger x) {
            // Narrowing keeps only the low 64 bits, so values outside the long range wrap around
            // instead of failing.
            return x.longValue();
        }
    };

    public static final Function<BigInteger, Short> CAST_TO_SHORT = new Function<BigInteger, Short>() {
        public Short apply(BigInteger x) {
            // Keeps the low 16 bits: 70000 becomes 4464, that is 70000 - 65536.
            return x.shortValue();
        }
    };

    public static final Function<BigInteger, Byte> CAST_TO_BYTE = new Function<BigInteger, Byte>() {
        public Byte apply(BigInteger x) {
            // Keeps the low 8 bits: 300 becomes 44 and 200 becomes -56.
            return x.byteValue();
        }
    };

    public static final Function<BigInteger, Float> CAST_TO_FLOAT = new Function<BigInteger, Float>() {
        public Float apply(BigInteger x) {
            // Magnitudes beyond the float range give infinity, and large values lose precision
            // rather than throwing.
            return x.floatValue();
        }
    };

    public static final Function<BigInteger, Double> CAST_TO_DOUBLE = new Function<BigInteger, Double>() {
        public Double apply(BigInteger x) {
            return x.doubleValue();
        }
    };
}
