package melsavo.algorithms;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Describes a few methods that represent comparative operations ({@link #min} / {@link #max}).
 * There are also <tt>minIndex</tt> and <tt>maxIndex</tt> methods that, in contrast, return the index of the first element in the given list or array that would be at given comparative position.
 * And <tt>quantile</tt> / <tt>median</tt> as well.
 */
public final class MinMax {

    /**
     * The class holds only static methods and is never instantiated.
     */
    private MinMax() { }

    /**
     * Returns first member of the collection that is minimal
     * @param coll a list, a set or something
     * @param comp way to compare values in the collection
     * @return first member, that <tt>comp.compare</tt> determines as minimal, or null if collection is empty
     */
    public static <T> T min(Collection<? extends T> coll, Comparator<? super T> comp) {
        // null marks "nothing seen yet", so an empty collection returns null, and the strict <
        // keeps the earliest of equal minima. If a null member is ever taken as the minimum, the
        // next element replaces it without a comparison.
        T min = null;
        for (T o: coll) {
           if(min == null || comp.compare(o, min) < 0) {
               min = o;
           }
        }
        return min;
    }

    /**
     * Returns first member of the collection that is maximal
     * @param coll a list, a set or something
     * @param comp way to compare values in the collection
     * @return first member, that <tt>comp.compare</tt> determines as maximal, or null if collection is empty
     */
    public static <T> T max(Collection<? extends T> coll, Comparator<? super T> comp) {
        // This uses the same scheme as min, with the strict > keeping the earliest of equal
        // maxima.
        T max = null;
        for (T o: coll) {
           if(max == null || comp.compare(o, max) > 0) {
               max = o;
           }
        }
        return max;
    }

    /**
     * Finds the value lying on the <tt>q</tt>-th position on the sorted list of collection's members.
     * Skips all <tt>null</tt> values. Doesn't check if <tt>0 &le; q &le; 1</tt>.
     * @param q quantile
     * @param coll a {@link java.util.List} or pretty much anything
     * @param comp way to compare values in the list
     * @return q-th quantile
     */
    public static <T> T quantile(Collection<? extends T> coll, Comparator<? super T> comp, double q) {

        // Nulls are dropped before sorting. If nothing remains, al.get fails with
        // IndexOutOfBoundsException.
        ArrayList<T> al = new ArrayList<T>();
        for (T o: coll) {
            if (o != null) {
                al.add(o);
            }
        }
        Collections.sort(al, comp);
        // The float cast makes Math.round return int rather than long. For 4 elements and q = 0.5
        // the index is 1.5, rounded to 2, the upper middle. For 5 elements it is exactly 2.
        float index = (float)((al.size() - 1) * q);
        return al.get(Math.round(index));
    }

    /**
     * Finds the value lying on the most middle position on the sorted list of collection's members.
     * Skips all <tt>null</tt> values. Gives the upper value if collection has an even number of elements.
     * @return Median of the collection.
     */
    public static <T> T median(Collection<? extends T> coll, Comparator<? super T> comp) {
        return quantile(coll, comp, 0.5);
    }

    /**
     * Finds an index of the minimal member of the list
     * @param list a list
     * @param comp way to compare members in the collection
     * @return index of member, that is minimal
     */
    public static <T> int minIndex(List<T> list, Comparator<? super T> comp) {
        // An empty list fails at get(0). The first element is compared with itself without effect,
        // and the strict comparison keeps the earliest index among equal minima. i counts
        // positions because for-each gives none.
        int i = 0;
        int minIdx = 0;
        T min = list.get(0);

        for (T t: list) {
            if(comp.compare(min, t) > 0) {
                min = t;
                minIdx = i;
            }
            i++;
        }
        return minIdx;
    }

    /**
     * Finds an index of the maximal member of the list
     * @param list a list
     * @param comp way to compare members in the collection
     * @return index of member, that is maximal
     */
    public static <T> int maxIndex(List<T> list, Comparator<? super T> comp) {
        int i = 0;
        int maxIdx = 0;
        T max = list.get(0);

        for (T t: list) {
            if(comp.compare(max, t) < 0) {
                max = t;
                maxIdx = i;
            }
            i++;
        }
        return maxIdx;
    }


    /**
     * @param array an array
     * @return index of minimal element
     */
    public static int minIndex(int[] array) {
        // An empty array fails at array[0]. The loop also compares element 0 with itself, and the
        // strict > keeps the earliest of equal minima.
        int minIdx = 0;
        int min = array[0];

        for (int i = 0; i < array.length; i++) {
            if(min > array[i]) {
                min = array[i];
                minIdx = i;
            }
        }
        return minIdx;
    }

    /**
     * @param array an array
     * @return index of minimal element
     */
    public static int minIndex(long[] array) {
        int minIdx = 0;
        long min = array[0];

        for (int i = 0; i < array.length; i++) {
            if(min > array[i]) {
                min = array[i];
                minIdx = i;
            }
        }
        return minIdx;
    }

    /**
     * @param array an array
     * @return index of minimal element
     */
    public static int minIndex(float[] array) {
        int minIdx = 0;
        float min = array[0];

        for (int i = 0; i < array.length; i++) {
            // Every comparison with NaN is false, so a NaN is never picked, and if array[0] is NaN
            // the result is always 0.
            if(min > array[i]) {
                min = array[i];
                minIdx = i;
            }
        }
        return minIdx;
    }

    /**
     * @param array an array
     * @return index of minimal element
     */
    public static int minIndex(double[] array) {
        int minIdx = 0;
        double min = array[0];

        for (int i = 0; i < array.length; i++) {
            // This has the same NaN behaviour as the float overload.
            if(min > array[i]) {
                min = array[i];
                minIdx = i;
            }
        }
        return minIdx;
    }

    /**
     * @param array       an array
     * @param comp        way to compare elements of an array
     * @return index of value, that is minimal
     */
    public static <T> int minIndex(T[] array, Comparator<? super T> comp) {
        int minIdx = 0;
        T min = array[0];

        for (int i = 0; i < array.length; i++) {
            if(comp.compare(min, array[i]) > 0) {
                min = array[i];
                minIdx = i;
            }
        }
        return minIdx;
    }


    /**
     * @param array an array
     * @return index of maximal element
     */
    public static int maxIndex(int[] array) {
        // The strict < keeps the earliest of equal maxima.
        int maxIdx = 0;
        int max = array[0];

        for (int i = 0; i < array.length; i++) {
            if(max < array[i]) {
                max = array[i];
                maxIdx = i;
            }
        }
        return maxIdx;
    }

    /**
     * @param array an array
     * @return index of maximal element
     */
    public static int maxIndex(long[] array) {
        int maxIdx = 0;
        long max = array[0];

        for (int i = 0; i < array.length; i++) {
            if(max < array[i]) {
                max = array[i];
                maxIdx = i;
            }
        }
        return maxIdx;
    }

    /**
     * @param array an array
     * @return index of maximal element
     */
    public static int maxIndex(float[] array) {
        int maxIdx = 0;
        float max = array[0];

        for (int i = 0; i < array.length; i++) {
            // A NaN is never picked, and a NaN at index 0 makes the result 0. The double overload
            // behaves the same.
            if(max < array[i]) {
                max = array[i];
                maxIdx = i;
            }
        }
        return maxIdx;
    }

    /**
     * @param array an array
     * @return index of maximal element
     */
    public static int maxIndex(double[] array) {
        int maxIdx = 0;
        double max = array[0];

        for (int i = 0; i < array.length; i++) {
            if(max < array[i]) {
                max = array[i];
                maxIdx = i;
            }
        }
        return maxIdx;
    }

    /**
     * @param array an array
     * @param comp way to compare elements of an array
     * @return index of maximal element
     */
    public static <T> int maxIndex(T[] array, Comparator<? super T> comp) {
        int maxIdx = 0;
        T max = array[0];

        for (int i = 0; i < array.length; i++) {
            if (comp.compare(max, array[i]) < 0) {
                max = array[i];
                maxIdx = i;
            }
        }
        return maxIdx;
    }


}
