package melsavo;

/**
 * 3 values of arbitrary types. Comparable to {@link melsavo.Pair}
 */
public class Triple<T, U, V> implements WithLongHash {

    /**
     * The fields are final, but the objects they refer to may still change, and hashCode and
     * longHashCode are recomputed from their current state on every call.
     */
    public final T first;
    public final U second;
    public final V third;

    /**
     * Creates a new triple.
     * @param _first {@link #first}, may be null.
     * @param _second {@link #second}, may be null.
     * @param _third {@link #third}, may be null.
     */
    public Triple(T _first, U _second, V _third) {
        first = _first;
        second = _second;
        third = _third;
    }

    /**
     * Converts this triple to two-element. Values of this pair become the first two elements of the result pair.
     * @return A pair with first = {@link #first} and second = {@link #second}.
     */
    public Pair<T, U> firstTwo() {
        return new Pair<>(first, second);
    };

    /**
     * Converts this triple to two-element. Values of this pair become the last two elements of the result pair.
     * @return A pair with first = {@link #second} and second = {@link #third}.
     */
    public Pair<U, V> lastTwo() {
        return new Pair<>(second, third);
    };

    /**
     * Converts this triple to two-element. Values of this pair become the "extreme" two elements of the result pair.
     * @return A pair with first = {@link #first} and second = {@link #third}.
     */
    public Pair<T, V> extremeTwo() {
        return new Pair<>(first, third);
    };

    /**
     * Converts this triple to two-element. Values of this pair become read in reverse order the first two elements of the result pair.
     * @return A pair with first = {@link #second} and second = {@link #first}.
     */
    public Pair<U, T> firstTwoReversed() {
        return new Pair<>(second, first);
    };

    /**
     * Converts this triple to two-element. Values of this pair become read in reverse order the last two elements of the result pair.
     * @return A pair with first = {@link #third} and second = {@link #second}.
     */
    public Pair<V, U> lastTwoReversed() {
        return new Pair<>(third, second);
    };

    /**
     * Converts this triple to two-element. Values of this pair become read in reverse order the "extreme" two elements of the result pair.
     * @return A pair with first = {@link #third} and second = {@link #first}.
     */
    public Pair<V, T> extremeTwoReversed() {
        return new Pair<>(third, first);
    };

    /**
     * Rotates elements of this triple to the right (i.e. 1st element becomes 2nd, 2nd becomes 3rd and 3rd becomes 1st).
     * @return A triple with first = {@link #third}, second = {@link #first} and third = {@link #second}.
     */
    public Triple<V, T, U> rotateRight() {
        return new Triple<>(third, first, second);
    }

    /**
     * Rotates elements of this triple to the left (i.e. 1st element becomes 3rd, 2nd becomes 1st and 3rd becomes 2nd).
     * @return A triple with first = {@link #second}, second = {@link #third} and third = {@link #first}.
     */
    public Triple<U, V, T> rotateLeft() {
        return new Triple<>(second, third, first);
    }

    /**
     * Swaps 1st and 2nd elements of this triple.
     * @return A triple with first = {@link #second}, second = {@link #first} and third = {@link #third}.
     */
    public Triple<U, T, V> swapFirstTwo() {
        return new Triple<>(second, first, third);
    }

    /**
     * Swaps 2nd and 3rd elements of this triple.
     * @return A triple with first = {@link #first}, second = {@link #third} and third = {@link #second}.
     */
    public Triple<T, V, U> swapLastTwo() {
        return new Triple<>(first, third, second);
    }

    /**
     * Reverses the order of elements in this triple
     * @return A triple with first = {@link #third}, second = {@link #second} and third = {@link #first}.
     */
    public Triple<V, U, T> reverse() {
        return new Triple<>(third, second, first);
    }

    /**
     * Returns a string representation of the triple. The string representation consists of the string representations of {@link #first}, {@link #second} and {@link #third} as follows:
     * <pre>{@code (first, second, third)}</pre>
     * @return A string representation of the triple.
     */
    public String toString() {
        // Null elements print as "null" through string concatenation.
        return "(" + first + ", " + second + ", " + third + ")";
    }

    /**
     * Elements are compared position by position through NullSafe.equal. Any Triple instance
     * qualifies, subclasses included, and the type parameters are never checked.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else if (o instanceof Triple) {
            return NullSafe.equal(first, ((Triple) o).first)
                && NullSafe.equal(second, ((Triple) o).second)
                && NullSafe.equal(third, ((Triple) o).third);
        } else {
            return false;
        }
    }

    /**
     * Each step multiplies the running value by 11 before adding the next element hash, so
     * position matters: (a, b, c) and (c, b, a) usually hash differently. Int overflow wraps. If
     * all three element hashes are 0, the result is 7 * 11^3 = 9317.
     */
    public int hashCode() {
        int hash = 7;
        hash = 11 * hash + NullSafe.hashCode(first);
        hash = 11 * hash + NullSafe.hashCode(second);
        hash = 11 * hash + NullSafe.hashCode(third);
        return hash;
    }

    /**
     * This uses the same position-weighted scheme as hashCode, but with multiplier 3023 in 64-bit
     * arithmetic, where overflow wraps silently. If all three element hashes are 0, the result is
     * 7 * 3023^3 = 193380412169.
     */
    public long longHashCode() {
        long hash = 7;
        hash = 3023 * hash + LongHashing.hash(first);
        hash = 3023 * hash + LongHashing.hash(second);
        hash = 3023 * hash + LongHashing.hash(third);
        return hash;
    }

}
