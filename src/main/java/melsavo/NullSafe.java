package melsavo;

import java.util.Arrays;

/**
 * Comparisons and hashes that accept null.
 */
public final class NullSafe {
    private NullSafe() {
    }

    /**
     * Two nulls are equal; otherwise a's equals decides.
     */
    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Like {@link #equal}, but arrays, primitive ones included, are compared element by element.
     */
    public static boolean deepEqual(Object a, Object b) {
        return Arrays.deepEquals(new Object[]{a}, new Object[]{b});
    }

    /**
     * 0 for null.
     */
    public static int hashCode(Object a) {
        return a == null ? 0 : a.hashCode();
    }

    /**
     * Two nulls are of the same class; a null and an object are not.
     */
    public static boolean theSameClass(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.getClass() == b.getClass();
    }

    /**
     * The exception when one was thrown, else the result.
     */
    public static String functionResultToString(Object result, Throwable exception) {
        return String.valueOf(exception != null ? exception : result);
    }
}
