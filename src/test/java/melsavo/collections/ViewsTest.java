/*
 * Tests for the view collections: Cartesian products of lists and maps, concatenated lists and
 * collections, a predicate-filtered collection and an endless iterable. Each test wraps ordinary
 * JDK collections, then checks sizes, positional and membership queries and iteration order. The
 * concatenation tests also check that set and remove through the view change the backing lists.
 */
package melsavo.collections;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.junit.jupiter.api.Test;

import melsavo.Pair;
import melsavo.algorithms.Predicate;
import melsavo.collections.transformed.CartesianProductOfLists;
import melsavo.collections.transformed.CartesianProductOfMaps;
import melsavo.collections.transformed.ConcatCollection;
import melsavo.collections.transformed.ConcatList;
import melsavo.collections.transformed.PredicateSubCollection;

class ViewsTest {

    @Test
    void cartesianProducts() {
        CartesianProductOfLists<Integer, String> p = new CartesianProductOfLists<>(Arrays.asList(1, 2, 3), Arrays.asList("a", "b", "c"));
        assertEquals(9, p.size());
        // The second list has three elements, so index 7 splits as 7 = 2*3 + 1. That picks element
        // 2 of the first list (3) and element 1 of the second ("b"), so the first component varies
        // slowest.
        assertEquals(new Pair<>(3, "b"), p.get(7));
        assertEquals(7, p.indexOf(new Pair<>(3, "b")));
        List<Pair<Integer, String>> seen = new ArrayList<>();
        for (Pair<Integer, String> x : p) {
            seen.add(x);
        }
        // Iteration follows the same order as get, so the first four pairs run through all of the
        // second list before the first component advances.
        assertEquals(Arrays.asList(new Pair<>(1, "a"), new Pair<>(1, "b"), new Pair<>(1, "c"), new Pair<>(2, "a")), seen.subList(0, 4));
        assertEquals(9, seen.size());
        assertTrue(p.contains(new Pair<>(2, "c")));
        assertFalse(p.contains(new Pair<>(4, "c")));

        Map<String, String> as = new LinkedHashMap<>();
        as.put("a1", "u1");
        as.put("a2", "u2");
        Map<String, String> bs = new LinkedHashMap<>();
        bs.put("b1", "v1");
        // Keys are pairs of keys and values are pairs of values, so the size is 2 * 1 = 2 and the
        // entries follow the insertion order of the LinkedHashMaps.
        CartesianProductOfMaps<String, String, String, String> m = new CartesianProductOfMaps<>(as, bs);
        assertEquals(2, m.size());
        assertEquals(new Pair<>("u1", "v1"), m.get(new Pair<>("a1", "b1")));
        assertTrue(m.keySet().contains(new Pair<>("a2", "b1")));
        assertTrue(m.values().contains(new Pair<>("u2", "v1")));
        assertEquals(2, m.values().size());
        Map.Entry<Pair<String, String>, Pair<String, String>> e = m.entrySet().iterator().next();
        assertEquals(new Pair<>("a1", "b1"), e.getKey());
        assertTrue(m.entrySet().contains(new java.util.AbstractMap.SimpleEntry<>(new Pair<>("a2", "b1"), new Pair<>("u2", "v1"))));
        // Entry membership compares the value as well as the key, so a right key with the wrong
        // value pair is not found.
        assertFalse(m.entrySet().contains(new java.util.AbstractMap.SimpleEntry<>(new Pair<>("a2", "b1"), new Pair<>("u1", "v1"))));
        assertEquals(2, m.entrySet().toArray().length);
        // The product map rejects putAll with UnsupportedOperationException.
        assertThrows(UnsupportedOperationException.class, () -> m.putAll(m));
        // If either side is empty the product has no entries at all.
        assertFalse(new CartesianProductOfMaps<>(as, new LinkedHashMap<String, String>()).entrySet().iterator().hasNext());
    }

    @Test
    void concatenation() {
        List<Integer> second = new ArrayList<>(Arrays.asList(4, 5, 6, 7));
        // The first part is fixed-size, but the second is an ArrayList so that writes through the
        // view can be observed in it.
        ConcatList<Integer> c = new ConcatList<>(Arrays.asList(1, 2, 3), second);
        assertEquals(7, c.size());
        assertEquals(6, (int) c.get(5));
        // The first part holds three elements, so index 3 maps to index 0 of the second part.
        assertEquals(4, (int) c.get(3));
        ListIterator<Integer> it = c.listIterator(5);
        assertEquals(6, (int) it.next());
        assertEquals(5, c.indexOf(6));
        assertEquals(-1, c.indexOf(9));
        assertEquals(1, c.lastIndexOf(2));
        // set returns the replaced value and writes into the backing list that owns that index.
        assertEquals(6, (int) c.set(5, 60));
        assertEquals(60, (int) second.get(2));
        // The first two next calls use up the first list, so the following remove takes out 2 from
        // it. The next call then moves on to the second list, and its remove drops the 4.
        Iterator<Integer> i = new ConcatCollection<Integer>(new ArrayList<>(Arrays.asList(1, 2)), second).iterator();
        i.next();
        i.next();
        assertTrue(i.hasNext());
        i.remove();
        assertEquals(4, (int) i.next());
        i.remove();
        assertEquals(Arrays.asList(5, 60, 7), second);
    }

    @Test
    void concatSubListAcrossParts() {
        List<Integer> second = new ArrayList<>(Arrays.asList(4, 5));
        ConcatList<Integer> c = new ConcatList<>(new ArrayList<>(Arrays.asList(1, 2, 3)), second);
        // Indexes 2 to 4 span the last element of the first part and the first element of the
        // second.
        List<Integer> s = c.subList(2, 4);
        assertEquals(Arrays.asList(3, 4), s);
        // Sublist index 1 is view index 3, which is index 0 of the second backing list.
        s.set(1, 40);
        assertEquals(Arrays.asList(40, 5), second);
    }

    @Test
    void filteredCollection() {
        PredicateSubCollection<Integer> odd = new PredicateSubCollection<>(Arrays.asList(1, 2, 3, 4, 5), new Predicate<Integer>() {
            public boolean hasProperty(Integer x) {
                return x % 2 == 1;
            }
        });
        assertEquals(Arrays.asList(1, 3, 5), new ArrayList<>(odd));
        assertEquals(3, odd.size());
        assertFalse(odd.contains(2));
        assertTrue(odd.contains(5));
    }

    @Test
    void infiniteIterable() {
        // The list's elements come first, then the second argument repeats without end. The
        // one-argument form repeats only that value.
        InfiniteIterable<Integer> i = new InfiniteIterable<>(Arrays.asList(1, 2), 0);
        assertEquals(1, (int) i.next());
        assertEquals(2, (int) i.next());
        assertEquals(0, (int) i.next());
        assertEquals(0, (int) i.next());
        assertEquals(7, (int) new InfiniteIterable<>(7).next());
    }
}
