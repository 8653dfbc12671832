/*
 * Presents an array of collections as one collection without copying them. size sums the part
 * sizes, isEmpty needs every part to be empty, and contains, containsAll and remove search the
 * parts one by one. Iteration goes through the nested iterator, which walks the parts in array
 * order and keeps its own position. add, addAll, removeAll, retainAll and clear throw
 * UnsupportedOperationException, while remove and iterator removal write through to the parts.
 */
package melsavo.collections.transformed;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import melsavo.algorithms.Predicate;
import melsavo.algorithms.Statistics;
import melsavo.functional.CollectionFunctions;
import melsavo.functional.Function;
import melsavo.functional.Lists;

/**
 * This class takes multiple collections (of same type) and joins them into one.
 *
 * This means that many operations are O(number_of_collections).
 *
 * @param <T> Collection type
 */
public class ConcatCollection<T> implements Collection<T> {
    /**
     * Wraps each array with Arrays.asList, a fixed-size list backed by that array, so the view
     * reads the arrays' current contents.
     */
    private static final Function<Object[], Collection> A2C = new Function<Object[], Collection>() {

      public Collection apply(Object[] x) {
        return Arrays.asList(x);
      }

    };

    /**
     * Holds the array passed to the constructor as it is; the iterator classes in this package
     * read it directly by index.
     */
    Collection<T>[] collections;

    private Predicate<Collection<T>> isEmptyPredicate = new Predicate<Collection<T>>() {

      public boolean hasProperty(Collection<T> object) {
        return object.isEmpty();
      }
    };




    public ConcatCollection(Collection<T>... colls) {
        collections = colls;
    }

    public ConcatCollection(T[]... colls) {
        collections = Lists.mapToArray(A2C, colls, Collection.class);
    }

    public int size() {
        return Statistics.sumInteger(collections, CollectionFunctions.COLLECTION_SIZE );
    }

    public boolean isEmpty() {
      return isEmptyPredicate.areAll(collections);
    }


    /**
     * True as soon as any part contains o; the parts are checked in array order.
     */
    public boolean contains(final Object o) {
        return new Predicate<Collection<T>>() {

      public boolean hasProperty(Collection<T> object) {
        return object.contains(o);
      }


        }.isAny(collections);
    }
    
    /**
     * collId is the index of the part being read, and lastIterator is the part iterator that
     * returned the last element.
     */
    private static class ConcatCollectionIterator<U> implements Iterator<U>{
        int collId = 0;
        Iterator<U> underlyingIterator;
        Iterator<U> lastIterator;
        ConcatCollection<U> parent;
        
        ConcatCollectionIterator(ConcatCollection<U> _parent){
            parent = _parent;
            underlyingIterator = parent.collections[0].iterator();
            lastIterator = underlyingIterator;
        }

        public boolean hasNext() {
            // Skips exhausted parts but never moves past the last one; with parts [a], [] and [b],
            // this loop runs after a, advances collId to 2 and reports b.
            while ((!underlyingIterator.hasNext()) && (collId < parent.collections.length - 1)){
                collId++;
                underlyingIterator = parent.collections[collId].iterator();
            }
            return underlyingIterator.hasNext();
        }

        public U next() {
            while ((!underlyingIterator.hasNext()) && (collId < parent.collections.length - 1)){
                collId++;
                underlyingIterator = parent.collections[collId].iterator();
            }
            lastIterator = underlyingIterator;
            return underlyingIterator.next();
        }

        /**
         * Removes through the iterator of the part that gave the last element, which hasNext may
         * already have left.
         */
        public void remove() {
            lastIterator.remove();
        }
        
    }

    public Iterator<T> iterator() {
        return new ConcatCollectionIterator<T>(this);
    }

    public Object[] toArray() {
        // The array is sized from size() before iterating, so the fill relies on the iteration
        // count matching the summed part sizes.
        int sz = this.size();
        Object[] a = new Object[sz];
        int i = 0;
        for (T t : this) {
            a[i] = t;
            i++;
        }

        return a;
    }

    @SuppressWarnings("unchecked")
    public <T> T[] toArray(T[] _a) {
        int size = size();
        T[] a = _a;
        if (a.length < size) {
            Class<?> ct = a.getClass().getComponentType();
            a = (T[]) Array.newInstance(ct, this.size());
        }

        int i = 0;
        for (Object t : this) {
            a[i] = (T) t;
            i++;
        }
        // When the given array has room to spare, the slot after the last element is set to null,
        // as the Collection contract asks.
        if (a.length > size) {
            a[size] = null;
        }

        return a;
    }

    public boolean add(T e) {
        throw new UnsupportedOperationException();
    }

    public boolean remove(Object o) {
        boolean r = false;
        // Every part is asked to remove o, so one call can remove an occurrence from each part
        // that holds one; the result is true if any part changed.
        for (Collection c : collections) {
            r |= c.remove(o);
        }
        return r;
    }

    public boolean containsAll( Collection<?>  c) {
        // Each element of c must be found in some part, so the cost is about the size of c times
        // the number of parts.
        return new Predicate<Object>() {

          public boolean hasProperty(final Object object) {
            return new Predicate<Collection<T>>() {

          public boolean hasProperty(Collection<T> coll) {

            return coll.contains(object);
          }
            }.isAny(collections);
          }
        }.areAll(c);


    }

    public boolean addAll( Collection<? extends T>  c) {
        throw new UnsupportedOperationException();
    }

    public boolean removeAll( Collection<?>  c) {
        throw new UnsupportedOperationException();
    }

    public boolean retainAll( Collection<?>  c) {
        throw new UnsupportedOperationException();
    }

    public void clear() {
        throw new UnsupportedOperationException();
    }
}
