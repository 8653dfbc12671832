package melsavo.math;

/**
 * A ring where every non-zero element has an inverse.
 *
 * @param <F> underlying type
 */
public interface AlmostField<F extends AlmostField<F>> extends Ring<F> {

    /**
     * Returns this times the inverse of f. A zero f has no inverse.
     */
    public F div(F f);

    public F inverse();

}
