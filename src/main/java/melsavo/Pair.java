package melsavo;

/**
 * 2 values of arbitrary types. Comparable to {@link melsavo.Triple}
 */
public class Pair<T, U> {

    public final T first;
    public final U second;

    /**
     * Creates a new pair.
     * @param _first {@link #first}, may be null.
     * @param _second {@link #second}, may be null.
     */
    public Pair(T _first, U _second) {
        first = _first;
        second = _second;
    }

    /**
     * Returns a string representation of the pair:
     * <pre>{@code (first, second)}</pre>
     * @return A string representation of the pair.
     */
    public String toString() {
        return "(" + first + ", " + second + ")";
    }

    /**
     * Elements are compared position by position through NullSafe.equal, as in Triple.
     */
    public boolean equals(Object o) {
        if (o instanceof Pair) {
            return NullSafe.equal(first, ((Pair) o).first)
                && NullSafe.equal(second, ((Pair) o).second);
        } else {
            return false;
        }
    }

    public int hashCode() {
        int hash = 7;
        hash = 11 * hash + NullSafe.hashCode(first);
        hash = 11 * hash + NullSafe.hashCode(second);
        return hash;
    }

}
