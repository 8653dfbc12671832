/*
 * Computes a weighted mean, the sum of weight times value over the sum of weights, with both
 * supplied per element by subclasses; apply lets it act as a Function on collections.
 */
package melsavo.algorithms;

import java.util.Collection;

import melsavo.functional.Function;

public abstract class WeightedAverage<T> implements Function<Collection<? extends T>, Double> {

    protected abstract double weight(T object);

    protected abstract double value(T object);

    @Override
    public Double apply(Collection<? extends T> collection) {
        return average(collection);
    }

    public double average(Collection<? extends T> collection) {

        double p = 0.0;
        double q = 0.0;

        for (T object : collection) {
            double w = weight(object);
            p += w * value(object);
            q += w;
        }

        // Values 2 and 4 with weights 1 and 3 give (2 + 12) / 4 = 3.5; an empty collection gives
        // 0.0 / 0.0, which is NaN.
        return p / q;
    }

}
