/*
 * Fills in WeightedAverage with two Functions given at construction, one for each element's weight
 * and one for its value, and unboxes their Double results.
 */
package melsavo.algorithms;

import melsavo.functional.DoubleFunctions;
import melsavo.functional.Function;

public class WeightedAverage2<T> extends WeightedAverage<T> {

    private final Function<T, Double> weightFunction;
    private final Function<T, Double> valueFunction;

    public WeightedAverage2(Function<T, Double> weightFunction, Function<T, Double> valueFunction) {
        this.valueFunction = valueFunction;
        this.weightFunction = weightFunction;
    }

    /**
     * Uses DoubleFunctions.ONE, cast to this element type, as the weight Function, so only the
     * value Function needs supplying.
     */
    public WeightedAverage2(Function<T, Double> valueFunction) {
        this((Function<T, Double>) DoubleFunctions.ONE, valueFunction);
    }

    @Override
    protected double weight(T object) {
        return weightFunction.apply(object);
    }

    @Override
    protected double value(T object) {
        return valueFunction.apply(object);
    }

}
