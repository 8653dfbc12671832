/*
 * Provides ready-made integer operations as Function, Function2 and Predicate objects for
 * composing, mapping and folding elsewhere in the package. Constant fields hold operations with no
 * parameter. The upper-case factory methods capture their int argument in an anonymous class and
 * return a new function on each call. Every apply unboxes its Integer arguments, so a null
 * argument throws NullPointerException. No function keeps state between calls, so one instance can
 * be reused for any number of inputs.
 */
package melsavo.functional;

import melsavo.algorithms.Binary;
import melsavo.algorithms.Predicate;
import melsavo.math.EuclideanAlgorithm;
import melsavo.math.Modulo;

/**
 * The Class IntegerFunctions contains some commonly used functions on Integers.
 */
public final class IntegerFunctions {
	
	/**
	 * Instantiates a new integer functions.
	 */
	private IntegerFunctions() {
		// do not instantiate
	}
	
	/** x -> x + 1 */
	public static final Function<Integer, Integer> SUCC = new Function<Integer, Integer>() {
		
		@Override
		public Integer apply(Integer x) {
			// int addition wraps on overflow, so Integer.MAX_VALUE + 1 yields Integer.MIN_VALUE
			// rather than failing.
			return x + 1;
		}
	};

	/** x -> x * x */
	public static final Function<Integer, Integer> SQUARE = new Function<Integer, Integer>() {

		@Override
		public Integer apply(Integer x) {
			// Exact only for |x| <= 46340; 46341 * 46341 = 2147488281 exceeds Integer.MAX_VALUE
			// and wraps to -2147479015.
			return x * x;
		}
	};
	
	/** x -> x * x * x */
	public static final Function<Integer, Integer> CUBE = new Function<Integer, Integer>() {

		@Override
		public Integer apply(Integer x) {
			// Exact only for |x| <= 1290, because 1291^3 = 2151685171 already exceeds
			// Integer.MAX_VALUE and the product wraps.
			return x * x * x;
		}
	}; 
	
	/** x -> -x */
	public static final Function<Integer, Integer> NEG = new Function<Integer, Integer>() {

		@Override
		public Integer apply(Integer x) {
			// Negating Integer.MIN_VALUE overflows back to Integer.MIN_VALUE, so the result is not
			// always of opposite sign.
			return -x;
		}
	}; 
	
	/** x -> ~x */
    public static final Function<Integer, Integer> NOT = new Function<Integer, Integer>() {

        @Override
        public Integer apply(Integer x) {
            // Bitwise complement equals -x - 1, e.g. ~5 = -6 and ~(-1) = 0.
            return ~x;
        }
    }; 
    
    /** x -> ABS(x) */
    public static final Function<Integer, Integer> ABS = new Function<Integer, Integer>() {

        @Override
        public Integer apply(Integer x) {
            // Math.abs returns Integer.MIN_VALUE unchanged for Integer.MIN_VALUE, so the result
            // can still be negative.
            return Math.abs(x);
        }
    }; 
    
    /** x -> #set bits in x */
    public static final Function<Integer, Integer> BITCOUNT = new Function<Integer, Integer>() {

        @Override
        public Integer apply(Integer x) {
            return Binary.bitCount(x);
        }
    }; 
	
	/** text -> Integer.parseInt(text) */
	public static final Function<String, Integer> PARSE = new Function<String, Integer>() {

		@Override
		public Integer apply(String x) {
			// Accepts an optional leading sign; text that is empty, non-numeric or out of int
			// range, such as "2147483648", throws NumberFormatException.
			return Integer.parseInt(x);
		}
	};
	
	/** x -> x.toString() */
	public static final Function<Integer, String> TO_STRING = new Function<Integer, String>() {

		@Override
		public String apply(Integer x) {
			return Integer.toString(x);
		}
	};
	
	/** x -> Integer.toHexString(x) */
	public static final Function<Integer, String> TO_HEX_STRING = new Function<Integer, String>() {

		@Override
		public String apply(Integer x) {
			// The bits are read as unsigned, so -1 gives "ffffffff"; there is no sign and no
			// leading zeros, e.g. 255 gives "ff".
			return Integer.toHexString(x);
		}
	};
	
	/** x -> Integer.toOctalString(x) */
    public static final Function<Integer, String> TO_OCTAL_STRING = new Function<Integer, String>() {

        @Override
        public String apply(Integer x) {
            // As with the hex form, negative values print their unsigned bits, so -1 gives
            // "37777777777".
            return Integer.toOctalString(x);
        }
    };
	
	/** x -> Integer.toBinaryString(x) */
    public static final Function<Integer, String> TO_BINARY_STRING = new Function<Integer, String>() {

        @Override
        public String apply(Integer x) {
            // No leading zeros: 5 gives "101", while any negative value gives all 32 digits.
            return Integer.toBinaryString(x);
        }
    };

    /** (x, y) -> x + y */
    public static Function2<Integer, Integer, Integer> SUM = new Function2<Integer, Integer, Integer>() {

        @Override
        public Integer apply(Integer x, Integer y) {
            // Wraps on overflow just as SUCC does.
            return x + y;
        }
    };

    /** (x, y) -> x * y */
    public static Function2<Integer, Integer, Integer> PRODUCT = new Function2<Integer, Integer, Integer>() {

        @Override
        public Integer apply(Integer x, Integer y) {
            return x * y;
        }
    };

    /** (x, y) -> x ^ y */
    public static Function2<Integer, Integer, Integer> DISJUNCTION = new Function2<Integer, Integer, Integer>() {

        @Override
        public Integer apply(Integer x, Integer y) {
            // Bitwise exclusive or, e.g. 6 ^ 3 = 5 (110 ^ 011 = 101).
            return x ^ y;
        }
    };

    /** (x, y) -> x | y */
    public static Function2<Integer, Integer, Integer> UNION = new Function2<Integer, Integer, Integer>() {

        @Override
        public Integer apply(Integer x, Integer y) {
            // Bitwise or, e.g. 6 | 3 = 7.
            return x | y;
        }
    };

    /** (x, y) -> x & y */
    public static Function2<Integer, Integer, Integer> CROSSSECTION = new Function2<Integer, Integer, Integer>() {

        @Override
        public Integer apply(Integer x, Integer y) {
            // Bitwise and, e.g. 6 & 3 = 2.
            return x & y;
        }
    };

    /** (x, y) -> max(x, y) */
    public static Function2<Integer, Integer, Integer> MAX = new Function2<Integer, Integer, Integer>() {

        @Override
        public Integer apply(Integer x, Integer y) {
            return Math.max(x, y);
        }
    };

    /** (x, y) -> min(x, y) */
    public static Function2<Integer, Integer, Integer> MIN = new Function2<Integer, Integer, Integer>() {

        @Override
        public Integer apply(Integer x, Integer y) {
            return Math.min(x, y);
        }
    };

    /** (x, y) -> gcd(x, y) */
    public static Function2<Integer, Integer, Integer> GCD = new Function2<Integer, Integer, Integer>() {

        @Override
        public Integer apply(Integer x, Integer y) {
            return EuclideanAlgorithm.gcd(x, y);
        }
    };

    /** (x, y) -> lcm(x, y) */
    public static Function2<Integer, Integer, Integer> LCM = new Function2<Integer, Integer, Integer>() {

        @Override
        public Integer apply(Integer x, Integer y) {
            return EuclideanAlgorithm.lcm(x, y);
        }
    };
	
	/** x -> a + x */
	public static Function<Integer, Integer> ADD(final int a) {
		return new Function<Integer, Integer>() {

			@Override
			public Integer apply(Integer x) {
				// a is fixed when ADD is called; each apply adds it to the new argument, wrapping
				// on overflow.
				return a + x;
			}
		};
	}
	
	/** x -> a * x */
    public static Function<Integer, Integer> MUL(final int a) {
        return new Function<Integer, Integer>() {

            @Override
            public Integer apply(Integer x) {
                return a * x;
            }
        };
    }
    
    /** x -> x - a */
    public static Function<Integer, Integer> SUB(final int a) {
        return new Function<Integer, Integer>() {

            @Override
            public Integer apply(Integer x) {
                return x - a;
            }
        };
    }
    
    /** x -> a - x */
    public static Function<Integer, Integer> SUB_FROM(final int a) {
        return new Function<Integer, Integer>() {

            @Override
            public Integer apply(Integer x) {
                return a - x;
            }
        };
    }
    
    /** x -> x / a dividing integers like 8 / 3 = 2 */
    public static Function<Integer, Integer> DIV(final int a) {
        return new Function<Integer, Integer>() {

            @Override
            public Integer apply(Integer x) {
                // Java integer division truncates toward zero, so DIV(3) maps -8 to -2, not -3;
                // DIV(0) is created without error but throws ArithmeticException on every apply.
                return x / a;
            }
        };
    }
    
    /** x -> a / x dividing integers like 8 / 3 = 2 */
    public static Function<Integer, Integer> DIV_FROM(final int a) {
        return new Function<Integer, Integer>() {

            @Override
            public Integer apply(Integer x) {
                // Throws ArithmeticException when x is 0; e.g. DIV_FROM(8) maps 3 to 2 and -3 to
                // -2.
                return a / x;
            }
        };
    }
    
    /** x -> x % a */
    public static Function<Integer, Integer> MOD(final int a) {
        return new Function<Integer, Integer>() {

            @Override
            public Integer apply(Integer x) {
                // The remainder takes the sign of x, so MOD(3) maps -7 to -1, not 2; a of 0 throws
                // ArithmeticException on apply.
                return x % a;
            }
        };
    }
    
    /** x -> a % x */
    public static Function<Integer, Integer> MOD_FROM(final int a) {
        return new Function<Integer, Integer>() {

            @Override
            public Integer apply(Integer x) {
                // Same sign rule as MOD: MOD_FROM(-7) maps 3 to -1; x of 0 throws
                // ArithmeticException.
                return a % x;
            }
        };
    }
    
    /** x -> a ^ x */
    public static Function<Integer, Integer> XOR(final int a) {
        return new Function<Integer, Integer>() {

            @Override
            public Integer apply(Integer x) {
                return a ^ x;
            }
        };
    }
    
    /** x -> a & x */
    public static Function<Integer, Integer> AND(final int a) {
        return new Function<Integer, Integer>() {

            @Override
            public Integer apply(Integer x) {
                return a & x;
            }
        };
    }
    
    /** x -> a | x */
    public static Function<Integer, Integer> OR(final int a) {
        return new Function<Integer, Integer>() {

            @Override
            public Integer apply(Integer x) {
                return a | x;
            }
        };
    }
    
    /** x -> x << a */
    public static Function<Integer, Integer> SHL(final int a) {
        return new Function<Integer, Integer>() {

            @Override
            public Integer apply(Integer x) {
                // Java uses only the low five bits of the shift distance, so SHL(33) behaves like
                // SHL(1) and SHL(32) leaves x unchanged.
                return x << a;
            }
        };
    }
    
    /** x -> x >> a */
    public static Function<Integer, Integer> SIGNED_SHR(final int a) {
        return new Function<Integer, Integer>() {

            @Override
            public Integer apply(Integer x) {
                // Arithmetic shift copies the sign bit, so -8 >> 1 = -4.
                return x >> a;
            }
        };
    }
    
    /** x -> x >>> a */
    public static Function<Integer, Integer> UNSIGNED_SHR(final int a) {
        return new Function<Integer, Integer>() {

            @Override
            public Integer apply(Integer x) {
                // Zero-fill shift ignores the sign, so -8 >>> 28 = 15.
                return x >>> a;
            }
        };
    }
    
    /** x -> x^-1 mod m assuming that x is coprime to m */
    public static Function<Integer, Integer> INVERSE_MODULO(final int m) {
        return new Function<Integer, Integer>() {

            @Override
            public Integer apply(Integer x) {
                return Modulo.inverse(x, m);
            }
        };
    }
    
    /** (x ^ y) mod m */
    public static Function2<Integer, Integer, Integer> POW_MODULO(final int m) {
        return new Function2<Integer, Integer, Integer>() {

            @Override
            public Integer apply(Integer x, Integer y) {
                return Modulo.pow(x, y, m);
            }
        };
    }
	
    /** x -> (long) x */
    public static final Function<Integer, Long> CAST_TO_LONG = new Function<Integer, Long>() {

        @Override
        public Long apply(Integer x) {
            // Widening to long is exact for every int.
            return x.longValue();
        }
    };
    
    /** x -> (short) x */
    public static final Function<Integer, Short> CAST_TO_SHORT = new Function<Integer, Short>() {

        @Override
        public Short apply(Integer x) {
            // Keeps only the low 16 bits, so 65537 becomes 1 and 40000 becomes -25536.
            return x.shortValue();
        }
    };
    
    /** x -> (byte) x */
    public static final Function<Integer, Byte> CAST_TO_BYTE = new Function<Integer, Byte>() {

        @Override
        public Byte apply(Integer x) {
            // Keeps only the low 8 bits, so 200 becomes -56 and 256 becomes 0.
            return x.byteValue();
        }
    };
    
    /** x -> (float) x */
    public static final Function<Integer, Float> CAST_TO_FLOAT = new Function<Integer, Float>() {

        @Override
        public Float apply(Integer x) {
            // A float holds 24 significant bits, so larger ints may round, e.g. 16777217 becomes
            // 16777216.0.
            return x.floatValue();
        }
    };
    
    /** x -> (double) x */
    public static final Function<Integer, Double> CAST_TO_DOUBLE = new Function<Integer, Double>() {

        @Override
        public Double apply(Integer x) {
            // A double holds every int exactly.
            return x.doubleValue();
        }
    };
    
    /** checks if x (converted to integer) is odd */
    public static final Predicate<Number> ODD = new Predicate<Number>() {

        @Override
        public boolean hasProperty(Number object) {
            // intValue truncates fractions, so 3.7 counts as 3 and is odd. The test is != 0 rather
            // than == 1 because a negative odd number leaves remainder -1, e.g. -3 % 2 = -1.
            return object.intValue() % 2 != 0;
        }
    };

    /** checks if x (converted to integer) is even */
    public static final Predicate<Number> EVEN = new Predicate<Number>() {

        @Override
        public boolean hasProperty(Number object) {
            // Negative even numbers leave remainder 0, e.g. -4 % 2 = 0. Fractions are truncated
            // first, so 2.5 counts as even.
            return object.intValue() % 2 == 0;
        }
    };
}
