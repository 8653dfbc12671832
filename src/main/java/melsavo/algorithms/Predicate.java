/*
 * Turns a yes/no test into a reusable filter. Subclasses supply hasProperty, and apply exposes it
 * as a Boolean-valued Function. The helper methods run either that test or any given Function over
 * a collection or array. With it they collect matches into a set or list, count them, check
 * whether all or any match, or gather the positions of matches. Each helper comes both as a static
 * form taking a Function and as an instance form using hasProperty.
 */
package melsavo.algorithms;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import melsavo.functional.Function;

public abstract class Predicate<T> implements Function<T, Boolean> {
    /**
     * The single test that every instance helper below calls once per element; apply and the
     * static forms reach it only when this predicate is passed as the Function.
     */
    public abstract boolean hasProperty(T object);

    @Override
    public Boolean apply(T x) {
        // Autoboxes the primitive result so a predicate can stand wherever a Function<T, Boolean>
        // is expected.
        return hasProperty(x);
    }

    /**
     * Matches go into a HashSet, so equal elements collapse to one and order is lost; a null
     * Boolean from f throws NullPointerException when unboxed in the if.
     */
    public static <T> Set<T> selectSet(Function<T, Boolean> f, Collection<? extends T> coll) {
        Set<T> v = new HashSet<T>();
        for (T c : coll) if (f.apply(c)) v.add(c);
        return v;
    }

    public Set<T> selectSet(Collection<? extends T> coll) {
        Set<T> v = new HashSet<T>();
        for (T c : coll) if (hasProperty(c)) v.add(c);
        return v;
    }

    public static <T> Set<T> selectSet(Function<T, Boolean> f, T[] coll) {
        Set<T> v = new HashSet<T>();
        for (T c : coll) if (f.apply(c)) v.add(c);
        return v;
    }

    public Set<T> selectSet(T[] coll) {
        Set<T> v = new HashSet<T>();
        for (T c : coll) if (hasProperty(c)) v.add(c);
        return v;
    }

    /**
     * Unlike selectSet, keeps every match, duplicates included, in iteration order; for {a, b, a}
     * with all matching the result is [a, b, a].
     */
    public static <T> List<T> selectList(Function<T, Boolean> f, Collection<? extends T> coll) {
        List<T> v = new ArrayList<T>();
        for (T c : coll) if (f.apply(c)) v.add(c);
        return v;
    }

    public List<T> selectList(Collection<? extends T> coll) {
        List<T> v = new ArrayList<T>();
        for (T c : coll) if (hasProperty(c)) v.add(c);
        return v;
    }

    public static <T> List<T> selectList(Function<T, Boolean> f, T[] coll) {
        List<T> v = new ArrayList<T>();
        for (T c : coll) if (f.apply(c)) v.add(c);
        return v;
    }

    public List<T> selectList(T[] coll) {
        List<T> v = new ArrayList<T>();
        for (T c : coll) if (hasProperty(c)) v.add(c);
        return v;
    }

    /**
     * Counts matches without building a collection; an empty input gives 0.
     */
    public static <T> int selectCount(Function<T, Boolean> f, Collection<? extends T> coll) {
        int v = 0;
        for (T c : coll) if (f.apply(c)) v++;
        return v;
    }

    public int selectCount(Collection<? extends T> coll) {
        int v = 0;
        for (T c : coll) if (hasProperty(c)) v++;
        return v;
    }

    public static <T> int selectCount(Function<T, Boolean> f, T[] coll) {
        int v = 0;
        for (T c : coll) if (f.apply(c)) v++;
        return v;
    }

    public int selectCount(T[] coll) {
        int v = 0;
        for (T c : coll) if (hasProperty(c)) v++;
        return v;
    }

    /**
     * Stops at the first element that fails; an empty collection yields true, since nothing fails.
     */
    public static <T> boolean areAll(Function<T, Boolean> f, Collection<? extends T> coll) {
        for (T c : coll) if (!f.apply(c)) return false;
        return true;
    }

    public boolean areAll(Collection<? extends T> coll) {
        for (T c : coll) if (!hasProperty(c)) return false;
        return true;
    }

    /**
     * Stops at the first match; an empty collection yields false.
     */
    public static <T> boolean isAny(Function<T, Boolean> f, Collection<? extends T> coll) {
        for (T c : coll) if (f.apply(c)) return true;
        return false;
    }

    public boolean isAny(Collection<? extends T> coll) {
        for (T c : coll) if (hasProperty(c)) return true;
        return false;
    }

    public static <T> boolean areAll(Function<T, Boolean> f, T[] coll) {
        for (T c : coll) if (!f.apply(c)) return false;
        return true;
    }

    public boolean areAll(T[] coll) {
        for (T c : coll) if (!hasProperty(c)) return false;
        return true;
    }

    public static <T> boolean isAny(Function<T, Boolean> f, T[] coll) {
        for (T c : coll) if (f.apply(c)) return true;
        return false;
    }

    public boolean isAny(T[] coll) {
        for (T c : coll) if (hasProperty(c)) return true;
        return false;
    }

    /**
     * Returns the zero-based positions of matching entries; for {x, y, x} with only x matching the
     * result is {0, 2}, and an empty array gives an empty set.
     */
    public static <T> Set<Integer> getIndexes(Function<T, Boolean> f, T[] array) {
        Set<Integer> r = new HashSet<Integer>();
        for (int i = 0; i < array.length; i++) {
            if (f.apply(array[i])) {
                r.add(i);
            }
        }
        return r;
    }

    public Set<Integer> getIndexes(T[] array) {
        Set<Integer> r = new HashSet<Integer>();
        for (int i = 0; i < array.length; i++) {
            if (hasProperty(array[i])) {
                r.add(i);
            }
        }
        return r;
    }

    /**
     * Same as the array form, but reads each entry with list.get(i), so the indexes are list
     * positions.
     */
    public static <T> Set<Integer> getIndexes(Function<T, Boolean> f, List<T> list) {
        Set<Integer> r = new HashSet<Integer>();
        for (int i = 0; i < list.size(); i++) {
            if (f.apply(list.get(i))) {
                r.add(i);
            }
        }
        return r;
    }

    public Set<Integer> getIndexes(List<T> list) {
        Set<Integer> r = new HashSet<Integer>();
        for (int i = 0; i < list.size(); i++) {
            if (hasProperty(list.get(i))) {
                r.add(i);
            }
        }
        return r;
    }
}
