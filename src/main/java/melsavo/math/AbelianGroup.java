package melsavo.math;

/**
 * @param <G> underlying type
 */
public interface AbelianGroup<G extends AbelianGroup<G>> extends Monoid<G> {

    /**
     * Returns this minus g. neg() returns the additive inverse.
     */
    public G sub(G g);

    public G neg();

}
