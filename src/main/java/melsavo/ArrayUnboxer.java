package melsavo;

/**
 * Copies boxed values into a new primitive array. A null element throws NullPointerException.
 */
public final class ArrayUnboxer {
    private ArrayUnboxer() {
    }

    public static int[] ints(Integer[] array) {
        int[] r = new int[array.length];
        for (int i = 0; i < array.length; i++) {
            r[i] = array[i];
        }
        return r;
    }
}
