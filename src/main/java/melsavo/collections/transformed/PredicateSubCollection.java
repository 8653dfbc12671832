package melsavo.collections.transformed;

import java.util.Collection;

import melsavo.algorithms.Predicate;

/**
 * Collection that contains those elements that satisfy a given
 * predicate.
 * @param <T> type of elements in collection
 */
public class PredicateSubCollection<T>  extends SubCollection<T> {
    /**
     * Typed copy used by isIn; the same object is also given to the inherited predicate field.
     */
    private Predicate<? super T> predicate2;

    @Override
    public boolean isIn(T object) {
        // Membership is the predicate's answer for that element alone.
        return (predicate2).apply(object);
    }

    public PredicateSubCollection(Collection<T> collection, Predicate<? super T> predicate) {
        super(collection);
        predicate2 = predicate;
        this.predicate = predicate;
    }
}
