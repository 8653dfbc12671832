/*
 * Checks by example the list types of the collections package: primitive-backed array lists, typed
 * array lists, ranges, lists of voids, reversed views and Cartesian products. Most cases go
 * through ListIterator add, remove and set, through set returning the element it replaced, and
 * through hashes that must depend only on the elements held.
 */
package melsavo.collections;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

import org.junit.jupiter.api.Test;

import melsavo.collections.primitives.ArrayBackedListOfIntegers;
import melsavo.collections.primitives.ArrayListOfBooleans;
import melsavo.collections.primitives.ArrayListOfBytes;
import melsavo.collections.primitives.ArrayListOfDoubles;
import melsavo.collections.primitives.ArrayListOfIntegers;
import melsavo.collections.primitives.ArrayListOfLongs;
import melsavo.collections.primitives.ListOfVoids;
import melsavo.collections.primitives.Range;
import melsavo.collections.transformed.CartesianProductOfLists;
import melsavo.collections.transformed.ReversedList;

class PrimitiveListsTest {

    @Test
    void reverseAndListIterators() {
        ArrayListOfIntegers a = new ArrayListOfIntegers();
        a.addAll(Arrays.asList(1, 2, 3));
        // set returns the element it replaced, 2 here; the next line restores it before the list
        // is reversed.
        assertEquals(2, (int) a.set(1, 5));
        a.set(1, 2);
        // Collections.reverse works through set or a list iterator, so this exercises the list's
        // write path.
        Collections.reverse(a);
        assertEquals(Arrays.asList(3, 2, 1), a);
        ListIterator<Integer> it = a.listIterator();
        it.next();
        it.add(9);
        // add inserts before the cursor, so next still returns the element that followed the first
        // one.
        assertEquals(2, (int) it.next());
        assertEquals(Arrays.asList(3, 9, 2, 1), a);
        // remove deletes the element that next just returned, 2, not the 9 added earlier.
        it.remove();
        assertEquals(1, (int) it.next());
        assertEquals(Arrays.asList(3, 9, 1), a);
    }

    @Test
    void typedArrayListIteratesAndFillsTypedArrays() {
        TypedArrayList<String> t = new TypedArrayList<>(String.class);
        t.addAll(Arrays.asList("a", "b", "c"));
        ListIterator<String> it = t.listIterator();
        it.next();
        // Removing after next deletes "a", so the following next returns "b".
        it.remove();
        assertEquals("b", it.next());
        assertEquals("b", t.set(0, "x"));
        String[] s = t.toArray(new String[0]);
        assertArrayEquals(new String[]{"x", "c"}, s);
        // toArray() is expected to make an array of the element class given to the constructor,
        // String[] here rather than Object[].
        assertEquals(String[].class, t.toArray().getClass());
        assertThrows(ClassCastException.class, () -> t.toArray(new Integer[0]));
    }

    @Test
    void everyPrimitiveListGrowsFromNothingAndReturnsWhatSetReplaced() {
        ArrayListOfLongs longs = new ArrayListOfLongs(0);
        longs.add(1L);
        longs.add(3L);
        assertEquals(1L, (long) longs.set(0, 2L));
        ListIterator<Long> li = longs.listIterator();
        li.next();
        li.add(9L);
        assertEquals(3L, (long) li.next());
        assertEquals(Arrays.asList(2L, 9L, 3L), longs);
        ArrayListOfDoubles doubles = new ArrayListOfDoubles(0);
        doubles.add(1.5);
        assertEquals(1.5, doubles.set(0, 2.5));
        ListIterator<Double> di = doubles.listIterator();
        // On a fresh iterator, add inserts at the front, before 2.5.
        di.add(0.5);
        assertEquals(Arrays.asList(0.5, 2.5), doubles);
        ArrayListOfBytes bytes = new ArrayListOfBytes(0);
        bytes.add((byte) 4);
        assertEquals(4, (byte) bytes.set(0, (byte) 6));
        ListIterator<Byte> bi = bytes.listIterator();
        bi.next();
        bi.add((byte) 8);
        assertArrayEquals(new Byte[]{6, 8}, bytes.toArray());
        ArrayListOfIntegers ints = new ArrayListOfIntegers(0);
        ints.add(7);
        TypedArrayList<String> strings = new TypedArrayList<>(String.class, 0);
        // A null element must not break contains or indexOf, which have to get past it to find "s"
        // at index 1.
        strings.add(null);
        strings.add("s");
        assertTrue(strings.contains("s"));
        assertEquals(1, strings.indexOf("s"));
        ArrayListOfBooleans small = new ArrayListOfBooleans(8);
        ArrayListOfBooleans large = new ArrayListOfBooleans(64);
        small.add(true);
        large.add(true);
        assertTrue(small.set(0, false));
        large.set(0, false);
        // A capacity of 8 against one of 64 must not change the hash of two lists that each hold
        // one false.
        assertEquals(small.longHashCode(), large.longHashCode());
        assertEquals(3, (int) new ArrayBackedListOfIntegers(new int[]{3}).set(0, 4));
    }

    @Test
    void bytesHashByContentsOnly() {
        ArrayListOfBytes a = new ArrayListOfBytes();
        a.add((byte) 1);
        a.add((byte) 2);
        ArrayListOfBytes b = new ArrayListOfBytes();
        for (int i = 0; i < 20; i++) {
            b.add((byte) 7);
        }
        // After clearing 20 elements and removing the middle of 1, 5, 2, b holds 1, 2 like a, and
        // its hash must depend on those elements only.
        b.clear();
        b.add((byte) 1);
        b.add((byte) 5);
        b.add((byte) 2);
        b.remove(1);
        assertArrayEquals(a.toArray(), b.toArray());
        assertEquals(a.longHashCode(), b.longHashCode());
        ListIterator<Byte> it = b.listIterator();
        it.next();
        it.remove();
        assertEquals(2, (byte) it.next());
    }

    @Test
    void rangesAndVoidsAsLists() {
        Range r = new Range(3, 7);
        // The index is the value minus the start 3, so 5 sits at index 2.
        assertEquals(2, r.indexOf(5));
        assertEquals(2, r.lastIndexOf(5));
        assertEquals(-1, r.indexOf(8));
        // A Long 5 does not equal the Integer 5, so it is not found.
        assertEquals(-1, r.indexOf(5L));
        ListIterator<Integer> it = r.listIterator(2);
        assertEquals(5, (int) it.next());
        assertThrows(IndexOutOfBoundsException.class, () -> r.listIterator(6));

        ListOfVoids v = new ListOfVoids(3);
        assertEquals(new ListOfVoids(3), v);
        assertNotEquals(new ListOfVoids(2), v);
        int n = 0;
        for (Void x : v) {
            assertNull(x);
            n++;
        }
        assertEquals(3, n);
        // An iterator placed at the end, index 3, has the last element before it.
        assertTrue(v.listIterator(3).hasPrevious());
    }

    @Test
    void subListWritesThrough() {
        ArrayListOfIntegers a = new ArrayListOfIntegers();
        a.addAll(Arrays.asList(4, 8, 15, 16, 23));
        List<Integer> s = a.subList(1, 4);
        assertEquals(Arrays.asList(8, 15, 16), s);
        // Writing through the view at index 0 changes index 1 of a, since the view starts at 1.
        assertEquals(8, (int) s.set(0, 9));
        assertEquals(Arrays.asList(4, 9, 15, 16, 23), a);
        assertThrows(IndexOutOfBoundsException.class, () -> s.get(3));
        // a has 5 elements, so an end of 6 is out of range.
        assertThrows(IndexOutOfBoundsException.class, () -> a.subList(2, 6));
        assertThrows(UnsupportedOperationException.class, () -> s.add(1));
    }

    @Test
    void freshListIteratorAdds() {
        TypedArrayList<Integer> t = new TypedArrayList<>(Integer.class);
        t.add(5);
        ListIterator<Integer> it = t.listIterator();
        it.add(1);
        it.add(2);
        assertEquals(Arrays.asList(1, 2, 5), t);
        // After add, set is illegal until next or previous is called again, as the ListIterator
        // contract requires.
        assertThrows(IllegalStateException.class, () -> it.set(3));
    }

    @Test
    void reversedIteratorAddKeepsNext() {
        List<String> l = new ArrayList<>(Arrays.asList("a", "b", "c"));
        ListIterator<String> it = new ReversedList<>(l).listIterator();
        assertEquals("c", it.next());
        // In the reversed view x goes after c, which in the underlying list is just before c; next
        // then still returns b.
        it.add("x");
        assertEquals(Arrays.asList("a", "b", "x", "c"), l);
        assertEquals("b", it.next());
    }

    @Test
    void reversedListForEach() {
        StringBuilder sb = new StringBuilder();
        for (String s : new ReversedList<>(Arrays.asList("a", "b", "c"))) {
            sb.append(s);
        }
        assertEquals("cba", sb.toString());
    }

    @Test
    void singleElementIndices() {
        SingleElementIterable<String> s = new SingleElementIterable<>("x");
        assertEquals(0, s.nextIndex());
        assertEquals(-1, s.previousIndex());
        s.next();
        assertEquals(1, s.nextIndex());
        assertEquals(0, s.previousIndex());
    }

    @Test
    void cartesianProductWithEmptySideIsEmpty() {
        CartesianProductOfLists<Integer, String> p = new CartesianProductOfLists<>(Arrays.asList(1, 2), Collections.<String>emptyList());
        assertFalse(p.iterator().hasNext());
        // One empty side makes the product empty: 2 * 0 = 0.
        assertEquals(0, p.size());
        CartesianProductOfLists<Integer, String> q = new CartesianProductOfLists<>(Arrays.asList(1, 2), Arrays.asList("a", "b"));
        ListIterator<?> it = q.listIterator(3);
        // Index 3 = 1 * 2 + 1 picks the second element of each list, (2, b), because the second
        // list varies fastest; likewise indices 1 and 2 below give (1, b) and then (2, a).
        assertEquals(new melsavo.Pair<>(2, "b"), it.next());
        assertEquals(Arrays.asList(new melsavo.Pair<>(1, "b"), new melsavo.Pair<>(2, "a")), q.subList(1, 3));
    }
}
