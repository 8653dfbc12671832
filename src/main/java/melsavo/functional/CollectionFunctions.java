/*
 * Packages collection, array and map operations as Function objects: size and emptiness checks,
 * lookup by index or key, membership tests, and conversions among arrays, lists and int arrays.
 * Lookups come in two directions. One fixes the container and takes the key as argument, and the
 * other fixes the key and takes the container. Overloads with a Class parameter only pin the
 * generic type; the class object is never read. Each LENGTH-named field refers to the same
 * instance as its SIZE counterpart.
 */
package melsavo.functional;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import melsavo.ArrayUnboxer;
import melsavo.collections.CollectionUnboxer;
import melsavo.collections.ListBoxer;

public class CollectionFunctions {

    private CollectionFunctions() {
    }
    
    public static final Function<Collection<?>, Boolean> IS_EMPTY = new Function<Collection<?>, Boolean>() {
        @Override
        public Boolean apply(Collection<?> x) {
            return x.isEmpty();
        }
    };

    /**
     * Declared over Object so one instance serves both arrays and collections, with the shape
     * checked at run time.
     */
    public static Function<?, Integer> SIZE = new Function<Object, Integer>() {

        public Integer apply(Object x) {
            if (x instanceof Collection) {
                return ((Collection) x).size();
            } else if (x instanceof Object[]) {
                return ((Object[]) x).length;
            } else {
                throw new IllegalArgumentException("Only arrays and collections accepted");
            }
        }
    };

    public static Function<?, Integer> LENGTH = SIZE;

    public static Function<Collection<?>, Integer> COLLECTION_SIZE = new Function<Collection<?>, Integer>() {
        public Integer apply(Collection<?> x) {
            return x.size();
        }
    };

    public static Function<Collection<?>, Integer> COLLECTION_LENGTH = COLLECTION_SIZE;

    public static Function<Object[], Integer> ARRAY_SIZE = new Function<Object[], Integer>() {
        public Integer apply(Object[] x) {
            return x.length;
        }
    };

    public static Function<Object[], Integer> ARRAY_LENGTH = ARRAY_SIZE;

    /**
     * Returns a function that retrieves elements of the given list by index.
     *
     * @param coll list to retrieve the elements from
     * @param <T> element type
     * @return function that maps an index to the element of <code>coll</code> at that index
     */
    public static <T> Function<Integer, T> GET(final List<T> coll) {
        return new Function<Integer, T>() {
            public T apply(Integer x) {
                // Unboxing a null index throws NullPointerException before the list is consulted.
                return coll.get(x);
            }
        };
    }

    /**
     * Fixes the index and takes the list as argument, the reverse of GET(List) above.
     */
    public static Function<List<?>, Object> GET_FROM_LIST(final int i) {
        return new Function<List<?>, Object>() {
            public Object apply(List<?> x) {
                return x.get(i);
            }
        };
    }

    /**
     * clazz only fixes T for the caller's typing and is not used at run time.
     */
    public static <T> Function<List<T>, T> GET_FROM_LIST(final int i, Class<T> clazz) {
        return new Function<List<T>, T>() {
            public T apply(List<T> x) {
                return x.get(i);
            }
        };
    }

    public static <K, V> Function<Map<K, V>, V> GET_FROM_MAP(final K key, Class<V> clazz) {
        return new Function<Map<K, V>, V>() {
            public V apply(Map<K, V> x) {
                return x.get(key);
            }
        };
    }

    /**
     * The key type bound lets any map whose key type is K or a supertype of K be queried.
     */
    public static <K> Function<Map<? super K, ?>, Object> GET_FROM_MAP(final K key) {
        return new Function<Map<? super K, ?>, Object>() {
            public Object apply(Map<? super K, ?> x) {
                // A missing key and a key mapped to null both give null, so the result cannot tell
                // them apart.
                return x.get(key);
            }
        };
    }

    public static <K, V> Function<K, V> GET(final Map<K, V> coll) {
        return new Function<K, V>() {
            public V apply(K x) {
                return coll.get(x);
            }
        };
    }

    public static <T> Function<T, Boolean> CONTAINS(final Collection<? super T> coll, Class<T> clazz) {
        return new Function<T, Boolean>() {
            public Boolean apply(T x) {
                return coll.contains(x);
            }
        };
    }

    public static Function<Object, Boolean> CONTAINS(final Collection<?> coll) {
        return new Function<Object, Boolean>() {
            public Boolean apply(Object x) {
                return coll.contains(x);
            }
        };
    }

    /**
     * The element is fixed and the collection varies, the reverse of CONTAINS.
     */
    public static <T> Function<Collection<? super T>, Boolean> CONTAINED(final T x) {
        return new Function<Collection<? super T>, Boolean>() {
            public Boolean apply(Collection<? super T> coll) {
                return coll.contains(x);
            }
        };
    }

    public static <T> Function<T[], List<T>> TO_LIST(Class<T> clazz) {
        return new Function<T[], List<T>>() {
            public List<T> apply(T[] x) {
                // Arrays.asList wraps the array rather than copying it: set writes through to the
                // array, while add or remove throw UnsupportedOperationException.
                return Arrays.asList(x);
            }
        };
    }

    public static final Function<Object[], List<?>> TO_LIST = new Function<Object[], List<?>>() {
        public List<?> apply(Object[] x) {
            return Arrays.asList(x);
        }
    };
    
    public static final Function<int[], List<Integer>> INTS_TO_LIST = new Function<int[], List<Integer>>() {
        public List<Integer> apply(int[] x) {
            return ListBoxer.box(x);
        }
    };

    public static final Function<Integer[], int[]> ARRAY_UNBOX_INTS = new Function<Integer[], int[]>() {
        public int[] apply(Integer[] x) {
            return ArrayUnboxer.ints(x);
        }
    };

    public static final Function<Collection<? extends Number>, int[]> COLLECTION_UNBOX_INT = new Function<Collection<? extends Number>, int[]>() {
        public int[] apply(Collection<? extends Number> x) {
            return CollectionUnboxer.ints(x);
        }
    };
}
