/*
 * Presents two maps as one read-only map whose keys are pairs (a, b) of a key from each map and
 * whose value for (a, b) is the pair of their two values. Size, lookups and containment split a
 * pair and ask each map about its half, so nothing is copied and results follow later changes to
 * either map. keySet, values and entrySet wrap the maps' own key, value and entry collections in
 * product types, and MagicEntry joins one entry of each map into one product entry.
 */
package melsavo.collections.transformed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import melsavo.Pair;

/**
 * A cartesian product of two maps as an immutable map of pairs.
 * 
 */
public class CartesianProductOfMaps<A,B,U,V> implements Map<Pair<A,B>, Pair<U,V>> {
    
    private Map<A,U> as;
    private Map<B,V> bs;

    public CartesianProductOfMaps(Map<A,U> _as, Map<B,V> _bs) {
        as = _as;
        bs = _bs;
    }

    @Override
    public int size() {
        // Every key of as pairs with every key of bs, e.g. 2 and 3 entries give 6; if either map
        // is empty the product is empty, matching isEmpty.
        return as.size() * bs.size();
    }

    @Override
    public boolean isEmpty() {
        return as.isEmpty() || bs.isEmpty();
    }

    @Override
    public boolean containsKey(Object o) {
        if(!(o instanceof Pair)) {
            return false;
        }
        Pair<?,?> p = (Pair) o;
        return as.containsKey(p.first) && bs.containsKey(p.second);
    }

    @Override
    public boolean containsValue(Object o) {
        if(!(o instanceof Pair)) {
            return false;
        }
        Pair<?,?> p = (Pair) o;
        // Each half is checked on its own: Pair(u, v) is present when u is some value of as and v
        // some value of bs, whichever keys hold them.
        return as.containsValue(p.first) && bs.containsValue(p.second);
    }

    @Override
    public Pair<U, V> get(Object o) {
        // A non-Pair key, or one with a half missing from its map, gives null.
        if(!(o instanceof Pair)) {
            return null;
        }
        Pair<?,?> p = (Pair) o;
        if(!containsKey(p)) {
            return null;
        }
        // With as {1 = x} and bs {k = y}, the key Pair(1, k) gives Pair(x, y); a new Pair is built
        // on each call.
        return new Pair<U,V>(as.get(p.first), bs.get(p.second));
    }

    @Override
    public Pair<U, V> put(Pair<A, B> k, Pair<U, V> v) {
        throw new UnsupportedOperationException("Not supported.");
    }

    @Override
    public Pair<U, V> remove(Object o) {
        throw new UnsupportedOperationException("Not supported.");
    }

    @Override
    public void putAll(Map map) {
        throw new UnsupportedOperationException("Not supported.");
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException("Not supported.");
    }

    @Override
    public Set<Pair<A, B>> keySet() {
        return new CartesianProductOfSets<A,B>(as.keySet(), bs.keySet());
    }

    @Override
    public Collection<Pair<U, V>> values() {
        return new CartesianProductOfCollections<U, V>(as.values(), bs.values());
    }

    @Override
    public Set<Map.Entry<Pair<A, B>, Pair<U, V>>> entrySet() {
        return new AbstractSet<Map.Entry<Pair<A, B>, Pair<U, V>>>() {
            
            // The two entry sets are fetched once, when entrySet is called, and shared by size,
            // isEmpty and iterator.
            private Set<Map.Entry<A,U>> aus = as.entrySet();
            private Set<Map.Entry<B,V>> bvs = bs.entrySet();
            
            @Override
            public int size() {
                return aus.size() * bvs.size();
            }

            @Override
            public boolean isEmpty() {
                return aus.isEmpty() || bvs.isEmpty();
            }

            @Override
            public boolean contains(Object o) {
                if (!(o instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry<?, ?> e = (Map.Entry) o;
                // The set has no containsKey or get of its own, so these calls go to the enclosing
                // map; the entry matches when its key is a product key and the computed value Pair
                // equals its value.
                return containsKey(e.getKey()) && get(e.getKey()).equals(e.getValue());
            }

            @Override
            public Iterator<Map.Entry<Pair<A, B>, Pair<U, V>>> iterator() {
                return new IteratorForCartesianProductOfEntrySets<A, B, U, V>(aus, bvs);
            }

            @Override
            public boolean add(Map.Entry<Pair<A, B>, Pair<U, V>> e) {
                throw new UnsupportedOperationException("Not supported.");
            }

            @Override
            public boolean remove(Object o) {
                throw new UnsupportedOperationException("Not supported.");
            }

            @Override
            public boolean addAll(Collection<? extends Map.Entry<Pair<A, B>, Pair<U, V>>> clctn) {
                throw new UnsupportedOperationException("Not supported.");
            }

            @Override
            public boolean retainAll(Collection<?> clctn) {
                throw new UnsupportedOperationException("Not supported.");
            }

            @Override
            public boolean removeAll(Collection<?> clctn) {
                throw new UnsupportedOperationException("Not supported.");
            }

            @Override
            public void clear() {
                throw new UnsupportedOperationException("Not supported.");
            }
        };
    }
    
    static class MagicEntry<A, B, U, V> implements Map.Entry<Pair<A, B>, Pair<U, V>> {

        private Map.Entry<A, U> au;
        private Map.Entry<B, V> bv;

        MagicEntry(Map.Entry<A, U> au, Map.Entry<B, V> bv) {
            this.au = au;
            this.bv = bv;
        }

        /**
         * Key and value are rebuilt from the two wrapped entries on each call, so they reflect
         * those entries' current state.
         */
        @Override
        public Pair<A, B> getKey() {
            return new Pair<A, B>(au.getKey(), bv.getKey());
        }

        @Override
        public Pair<U, V> getValue() {
            return new Pair<U, V>(au.getValue(), bv.getValue());
        }

        @Override
        public Pair<U, V> setValue(Pair<U, V> v) {
            throw new UnsupportedOperationException("Not supported.");
        }
    }
}
