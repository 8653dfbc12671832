/*
 * Zips two or three iterables in lockstep into Pair, UniformPair or Triple values. Each returned
 * object is both Iterable and Iterator: it takes the source iterators once when it is built, and
 * iterator() hands back itself. So it yields its tuples only once, and a second loop over it sees
 * only what the first loop left.
 */
package melsavo.collections.transformed;

import java.util.Iterator;

import melsavo.Pair;
import melsavo.Triple;
import melsavo.UniformPair;

/**
 * Utilities for iterating over several iterables in parallel.
 */

public final class ZippedIterators {

  public static <T, U> Iterable<Pair<T, U>> zip(final Iterable<T> it1, final Iterable<U> it2) {
    return new ParallelIterator2<T, U>(it1, it2);
  }

  public static <T,U> Iterable<UniformPair<T>> uniformZip(final Iterable<T> one, final Iterable<T> two) {
    return new UniformParallelIterator2<T>(one, two);
  }

  public static <T,U,V> Iterable<Triple<T,U,V>> zip(final Iterable<T> one, final Iterable<U> two, final Iterable<V> three) {
        return new ParallelIterator3<T,U,V>(one, two, three);
  }

  /**
   * Reads both source iterators in step; the sequence ends with the shorter source.
   */
  private static class ParallelIterator2<T,U> implements Iterable<Pair<T,U>>, Iterator<Pair<T,U>> {

       Iterator<T> first;
       Iterator<U> second;

       public Iterator<Pair<T, U>> iterator() {

            return this;
      }

       ParallelIterator2(final Iterable<T> one, final Iterable<U> two) {

           first = one.iterator();
           second = two.iterator();
      }

        /**
         * False once either source runs out, so sources of 3 and 5 elements give 3 pairs and the
         * last 2 elements of the longer source are never read.
         */
        public boolean hasNext() {
            return first.hasNext() && second.hasNext();
      }

        public Pair<T, U> next() {
            // Arguments are evaluated left to right, so the first source always advances before
            // the second.
            return new Pair<T, U>(first.next(), second.next());
      }

        public void remove() {
            throw new UnsupportedOperationException("Parallel iterators do not support removing.");
      }
  }

    /**
     * Same as ParallelIterator2, but both sources share one element type.
     */
    private static class UniformParallelIterator2<T> implements Iterable<UniformPair<T>>, Iterator<UniformPair<T>> {

       Iterator<T> first;
       Iterator<T> second;

        public Iterator<UniformPair<T>> iterator() {
           return this;
       }

        UniformParallelIterator2(final Iterable<T> one, final Iterable<T> two) {

           first = one.iterator();
           second = two.iterator();
       }

        public boolean hasNext() {
            return first.hasNext() && second.hasNext();
       }

        public UniformPair<T> next() {
            return new UniformPair<T>(first.next(), second.next());
       }

        public void remove() {
            throw new UnsupportedOperationException("Parallel iterators do not support removing.");
       }

    }

    private static class ParallelIterator3<T,U,V> implements Iterable<Triple<T,U,V>>, Iterator<Triple<T,U,V>> {

      Iterator<T> first;
      Iterator<U> second;
      Iterator<V> third;

      public Iterator<Triple<T,U,V>> iterator() {

          return this;
     }

      ParallelIterator3(final Iterable<T> one, final Iterable<U> two, final Iterable<V> three) {

          first = one.iterator();
          second = two.iterator();
          third = three.iterator();
     }

      /**
       * Stops at the shortest of the three sources.
       */
      public boolean hasNext() {
          return first.hasNext() && second.hasNext() && third.hasNext();
     }

      public Triple<T,U,V> next() {
          return new Triple<T,U,V>(first.next(), second.next(),third.next());
     }

      public void remove() {
          throw new UnsupportedOperationException("Parallel iterators do not support removing.");
     }

  }


    private ZippedIterators() {}

}
