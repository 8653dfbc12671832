/*
 * Picks one element at random with a chance proportional to the weight that subclasses return from
 * probability. Both pick and pickIndex build running totals of the weights and scale them so the
 * last total is 1. They then return the first element whose scaled total reaches a uniform draw
 * from the Random. The overloads without a Random create a new one per call.
 */
package melsavo.algorithms;

import java.util.Collection;
import java.util.Random;

public abstract class RandomPicker<T> {

    protected abstract double probability(T object);

    public T pick(Collection<T> collection) {
        return pick(collection, new Random());
    }

    public T pick(Collection<T> collection, Random random) {

        int n = collection.size();
        double[] p = new double[n];

        int i = 0;
        double rnd;

        // The collection is walked twice, here and when choosing, so the choice relies on both
        // passes visiting elements in the same order.
        for (T object : collection) {
            p[i++] = probability(object);
        }

        for (i = 1; i < n; i++)
            p[i] += p[i - 1];

        // Checked after the running sum, so the last entry is the total weight; an empty input or
        // a zero total is rejected.
        if (n == 0 || p[n - 1] == 0)
            throw new IllegalArgumentException("No probability to count");

        // p[n-1] is divided last, so every earlier entry is scaled by the unchanged total. Weights
        // 1 and 3 give totals 1, 4, then 0.25, 1.0; a draw of 0.3 picks the second element.
        for (i = 0; i < n; i++)
            p[i] /= p[n - 1];

        i = 0;
        rnd = random.nextDouble();
        for (T object : collection) {
            if (p[i] >= rnd) {
                return object;
            }
            i += 1;
        }

        // Fallback when no scaled total reaches the draw: returns the first element.
        return collection.iterator().next();
    }

    public T pick(T[] array) {
        return array[pickIndex(array)];
    }

    public T pick(T[] array, Random random) {
        return array[pickIndex(array, random)];
    }

    public int pickIndex(T[] array) {
        return pickIndex(array, new Random());
    }

    public int pickIndex(T[] array, Random random) {

        int n = array.length;
        double[] p = new double[n];

        int i = 0;
        double rnd;

        for (T object : array) {
            p[i++] = probability(object);
        }

        for (i = 1; i < n; i++)
            p[i] += p[i - 1];

        if (n == 0 || p[n - 1] == 0)
            throw new IllegalArgumentException("No probability to count");

        for (i = 0; i < n; i++)
            p[i] /= p[n - 1];

        i = 0;
        rnd = random.nextDouble();
        for (i = 0; i < array.length; i++) {
            if (p[i] >= rnd) {
                return i;
            }
        }

        return 0;
    }

}
