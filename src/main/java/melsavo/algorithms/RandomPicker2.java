/*
 * Supplies each weight for RandomPicker by calling the Function given at construction and unboxing
 * its Double result.
 */
package melsavo.algorithms;

import melsavo.functional.Function;

public class RandomPicker2<T> extends RandomPicker<T> {

    Function<T, Double> probabilityFunction;

    public RandomPicker2(Function<T, Double> probabilityFunction) {
        this.probabilityFunction = probabilityFunction;
    }

    @Override
    protected double probability(T object) {
        return probabilityFunction.apply(object);
    }

}
