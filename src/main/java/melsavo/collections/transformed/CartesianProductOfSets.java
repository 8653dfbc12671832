package melsavo.collections.transformed;

import java.util.Set;

import melsavo.Pair;

/**
 * A read-only set of every pair (a, b) of two sets.
 */
public class CartesianProductOfSets<A, B> extends CartesianProductOfCollections<A, B> implements Set<Pair<A, B>> {

    public CartesianProductOfSets(Set<A> _as, Set<B> _bs) {
        super(_as, _bs);
    }
}
