package melsavo;

/**
 * Copies primitive values into a new array of their boxed type.
 */
public final class ArrayBoxer {
    private ArrayBoxer() {
    }

    /**
     * Boxes array[from] up to, not including, array[toExclusive].
     */
    public static Integer[] box(int[] array, int from, int toExclusive) {
        Integer[] r = new Integer[toExclusive - from];
        for (int i = from; i < toExclusive; i++) {
            r[i - from] = array[i];
        }
        return r;
    }
}
