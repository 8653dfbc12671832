package melsavo;

/**
 * A changeable holder of one value.
 */
public class Mutable<T> {

    public T value;
}
