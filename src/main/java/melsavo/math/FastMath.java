/*
 * Gives approximate float and double math built on IEEE bit patterns and a precomputed sine table.
 * log2 reads the biased exponent and mantissa bits as one linear value, and twoToPower and pow
 * invert that mapping. log and log10 divide log2 by constants computed with the same
 * approximation. sqrt and invSqrt start from a guess taken from the bit pattern and take one
 * Newton step. sin and cos turn the angle into an index into a quarter-wave table that the static
 * initializer fills.
 */
package melsavo.math;

public final class FastMath {

    private FastMath() {
    }

    private final static float HALF_TO_24 = 1f / (1 << 24);
    private final static float HALF_TO_23 = 1f / (1 << 23);
    private final static float TWO_TO_23 = 1 << 23;
    private final static int _127_SHL_23 = 127 << 23;

    private final static int _127_SHL_22 = 127 << 22;

    private final static double HALF_TO_53 = 1d / (1l << 53);
    private final static double HALF_TO_52 = 1d / (1l << 52);
    private final static double TWO_TO_52 = 1l << 52;
    private final static long _1023_SHL_52 = 1023l << 52;
    private final static long _1023_SHL_51 = 1023l << 51;


    /**
     * Approximates the square root of a float: a bit-hack initial guess refined by one Newton step.
     */
    public static float sqrt(final float f) {
        // Halving the raw bits roughly halves the exponent, and the added constant restores the
        // bias; the Newton step (j + f/j)/2 then cuts the error.
        float j = Float.intBitsToFloat((Float.floatToRawIntBits(f) >>> 1) + 532487669);
        return (j + f / j) / 2f;
    }

    /**
     * Approximates the square root of a double: a bit-hack initial guess refined by one Newton step.
     */
    public static double sqrt(final double f) {
        double j = Double.longBitsToDouble((Double.doubleToRawLongBits(f) >>> 1) + 2303489773699701504L);
        return (j + f / j) / 2d;
    }

    private final static float LOG2_10_FLOAT = log2(10f);
    private final static double LOG2_10_DOUBLE = log2(10d);
    private final static float LOG2_E_FLOAT = log2((float) Math.E);
    private final static double LOG2_E_DOUBLE = log2(Math.E);

    public static float pow(final float x, final float y) {
        // Approximates 2^(y·log2 x): subtracting the bias gives log2(x) scaled by 2^23, which is
        // multiplied by y and biased again.
        return Float.intBitsToFloat((int) ((Float.floatToRawIntBits(x) - _127_SHL_23) * y) + _127_SHL_23);
    }

    public static double pow(final double x, final double y) {
        return Double.longBitsToDouble((long) ((Double.doubleToRawLongBits(x) - _1023_SHL_52) * y) + _1023_SHL_52);
    }

    public static float log2(final float f) {
        // Exact at powers of two and linear between them: 8 gives (130 - 127)·2^23 / 2^23 = 3,
        // while 3 gives 1.5 against a true value near 1.585.
        return (Float.floatToRawIntBits(f) - _127_SHL_23) * HALF_TO_23;
    }

    public static double log2(final double f) {
        return (Double.doubleToRawLongBits(f) - _1023_SHL_52) * HALF_TO_52;
    }

    public static float twoToPower(final float f) {
        // Inverse of log2: f scaled by 2^23 becomes exponent and mantissa bits once the bias is
        // added, so 3 gives 8.
        return Float.intBitsToFloat((int) (f * TWO_TO_23) + _127_SHL_23);
    }

    public static double twoToPower(final double f) {
        return Double.longBitsToDouble((long) (f * TWO_TO_52) + _1023_SHL_52);
    }

    public static float log10(final float f) {
        // LOG2_10_FLOAT comes from the same approximate log2, not from an exact logarithm.
        return log2(f) / LOG2_10_FLOAT;
    }

    public static double log10(final double f) {
        return log2(f) / LOG2_10_DOUBLE;
    }

    public static float log(final float f) {
        return log2(f) / LOG2_E_FLOAT;
    }

    public static double log(final double f) {
        return log2(f) / LOG2_E_DOUBLE;
    }

    public static float invSqrt(float x) {
        // xhalf is taken before x is overwritten by the guess, because the Newton step y·(1.5 -
        // x/2·y²) needs the original value.
        float xhalf = 0.5f * x;
        int i = Float.floatToRawIntBits(x);
        // magic-constant initial guess, then one Newton step
        i = 0x5f3759df - (i >> 1);
        x = Float.intBitsToFloat(i);
        return x * (1.5f - xhalf * x * x);
    }
    public static final float[] SIN_TABLE_FLOAT = new float[(1 << 16) + 1];
    public static final double[] SIN_TABLE_DOUBLE = new double[(1 << 16) + 1];
    public static final float[] MSIN_TABLE_FLOAT = new float[(1 << 16) + 1];
    public static final double[] MSIN_TABLE_DOUBLE = new double[(1 << 16) + 1];
    private static final double TWO_PI_DOUBLE = Math.PI * 2d;
    private static final float TWO_PI_FLOAT = (float) Math.PI * 2f;
    /**
     * Maps a full turn to 2^18 index units, so π/2 becomes 2^16 and π becomes 2^17.
     */
    private final static float ARC_NORMALIZER_FLOAT = (1 << 18) / (TWO_PI_FLOAT);
    private final static float ARC_NORMALIZER_DOUBLE = (1 << 18) / (TWO_PI_FLOAT);

    static {
        // Entry i holds sin(i·π/2^17), so the 2^16 + 1 entries cover 0 to π/2 inclusive; the MSIN
        // tables hold the same values negated.
        for (int i = 0; i < (1 << 16) + 1; i++) {
            SIN_TABLE_DOUBLE[i] = Math.sin(i * Math.PI / (1 << 17));
            SIN_TABLE_FLOAT[i] = (float) SIN_TABLE_DOUBLE[i];
            MSIN_TABLE_DOUBLE[i] = -SIN_TABLE_DOUBLE[i];
            MSIN_TABLE_FLOAT[i] = (float) MSIN_TABLE_DOUBLE[i];
        }
    }

    public static float sin(float f) {
        // The remainder keeps the sign of f and the cast truncates toward zero, so a negative
        // angle gives i in (-2^18, 0] and is moved up by one turn; 1 << 17 + 1 parses as 1 << 18
        // because addition binds tighter than shift.
        int i = (int) ((f % TWO_PI_FLOAT) * ARC_NORMALIZER_FLOAT);
        if (i < 0) i += 1 << 17 + 1;
        // Quadrants by index: up to 2^16 reads directly, up to 2^17 mirrors around π/2, below
        // 3·2^16 negates the value at the angle minus π, and above that negates the mirrored
        // value. An angle near 3π/2 gives i near 196608, which reads MSIN[65536] = -1.
        if (i > 1 << 17) {
            if (i < (3 << 16))
                return MSIN_TABLE_FLOAT[i - (1 << 17)];
            else
                return MSIN_TABLE_FLOAT[(1 << 17 + 1) - i];
        } else {
            if (i > (1 << 16))
                return SIN_TABLE_FLOAT[(1 << 17) - i];
            else
                return SIN_TABLE_FLOAT[i];
        }
    }

    public static float cos(float f) {
        int i = (int) ((f % TWO_PI_FLOAT) * ARC_NORMALIZER_FLOAT);
        // Adding a quarter turn gives cos θ = sin(θ + π/2); this can push i past 2^18, and the
        // extra branch folds it back by one full turn.
        i += 65536;
        if (i < 0) i += 1 << 17 + 1;
        if (i > 1 << 17) {
            if (i < (3 << 16))
                return MSIN_TABLE_FLOAT[i - (1 << 17)];
            else if (i > 1 << 17 + 1)
                return SIN_TABLE_FLOAT[i - (1 << 17 + 1)];
            else
                return MSIN_TABLE_FLOAT[(1 << 17 + 1) - i];
        } else {
            if (i > (1 << 16))
                return SIN_TABLE_FLOAT[(1 << 17) - i];
            else
                return SIN_TABLE_FLOAT[i];
        }
    }

    public static double sin(double f) {
        // Uses the same index reduction and quadrant split as the float version, reading the
        // double tables.
        int i = (int) ((f % TWO_PI_DOUBLE) * ARC_NORMALIZER_DOUBLE);
        if (i < 0) i += 1 << 17 + 1;
        if (i > 1 << 17) {
            if (i < (3 << 16))
                return MSIN_TABLE_DOUBLE[i - (1 << 17)];
            else
                return MSIN_TABLE_DOUBLE[(1 << 17 + 1) - i];
        } else {
            if (i > (1 << 16))
                return SIN_TABLE_DOUBLE[(1 << 17) - i];
            else
                return SIN_TABLE_DOUBLE[i];
        }
    }

    public static double cos(double f) {
        int i = (int) ((f % TWO_PI_DOUBLE) * ARC_NORMALIZER_DOUBLE);
        i += 65536;
        if (i < 0) i += 1 << 17 + 1;
        if (i > 1 << 17) {
            if (i < (3 << 16))
                return MSIN_TABLE_DOUBLE[i - (1 << 17)];
            else if (i > 1 << 17 + 1)
                return SIN_TABLE_DOUBLE[i - (1 << 17 + 1)];
            else
                return MSIN_TABLE_DOUBLE[(1 << 17 + 1) - i];
        } else {
            if (i > (1 << 16))
                return SIN_TABLE_DOUBLE[(1 << 17) - i];
            else
                return SIN_TABLE_DOUBLE[i];
        }
    }
}
