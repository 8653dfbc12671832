package melsavo.collections.transformed;

import java.util.Collection;

import melsavo.algorithms.Predicate;

/**
 * Collection that contains those elements that satisfy a given
 * predicate.
 * @param <T> type of elements in collection
 */
public class PredicateSubCollection<T>  extends SubCollection<T> {
    @Override
    public boolean isIn(T object) {
        // Membership is the predicate's answer for that element alone.
        return predicate.apply(object);
    }

    public PredicateSubCollection(Collection<T> collection, Predicate<? super T> predicate) {
        super(collection);
        this.predicate = predicate;
    }
}
