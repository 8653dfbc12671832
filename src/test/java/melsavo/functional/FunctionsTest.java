/*
 * Tests for the function objects in this package: composition, currying, conditional choice,
 * memoization, three-valued logic, list helpers and string and class mappings. They also cover
 * grapheme-aware string helpers and iterator views that zip, cycle, map and filter. The shared
 * predicates are anonymous Function instances that return Boolean.
 */
package melsavo.functional;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

import melsavo.Pair;
import melsavo.collections.CollectionUnboxer;
import melsavo.collections.ListBoxer;
import melsavo.collections.transformed.CyclicIterable;
import melsavo.collections.transformed.MappedIterator;
import melsavo.collections.transformed.SubIterator;
import melsavo.collections.transformed.ZippedIterators;
import melsavo.string.GraphemeIterator;
import melsavo.string.StringUtils;

class FunctionsTest {

    private static final Function<Integer, Boolean> IS_EVEN = new Function<Integer, Boolean>() {
        public Boolean apply(Integer x) {
            return x % 2 == 0;
        }
    };

    /**
     * Returning null stands for an unknown truth value in the three-valued logic test.
     */
    private static final Function<Integer, Boolean> UNKNOWN = new Function<Integer, Boolean>() {
        public Boolean apply(Integer x) {
            return null;
        }
    };

    @Test
    void compositionAndCurrying() {
        // SUCC runs first and MUL(2) second: (4 + 1) * 2 = 10. The other order would give 9.
        assertEquals(10, (int) new Comp11<Integer, Integer, Integer>(IntegerFunctions.MUL(2), IntegerFunctions.SUCC).apply(4));
        // The two-argument function runs first, then the one-argument one: SUM(3, 4) = 7, then
        // SQUARE gives 49.
        assertEquals(49, (int) new Comp21<Integer, Integer, Integer, Integer>(IntegerFunctions.SQUARE, IntegerFunctions.SUM).apply(3, 4));
        Function2<Integer, Integer, Integer> minus = new Function2<Integer, Integer, Integer>() {
            public Integer apply(Integer x, Integer y) {
                return x - y;
            }
        };
        // LeftCurry fixes the first argument (10 - 3 = 7), while RightCurry fixes the second (3 -
        // 10 = -7).
        assertEquals(7, (int) new LeftCurry<Integer, Integer, Integer>(minus, 10).apply(3));
        assertEquals(-7, (int) new RightCurry<Integer, Integer, Integer>(minus, 10).apply(3));
        // An even input takes the first branch and gives decimal text; 15 is odd, so it takes the
        // hex branch and gives "f".
        If<Integer, String> parity = If.IF(IS_EVEN, IntegerFunctions.TO_STRING, IntegerFunctions.TO_HEX_STRING);
        assertEquals("12", parity.apply(12));
        assertEquals("f", parity.apply(15));
    }

    @Test
    void memoizedFunctionComputesOncePerArgument() {
        final int[] calls = {0};
        // Only implementation is overridden; apply keeps results per argument, so 3 is computed
        // once despite two calls and the counter ends at 2.
        MemoizedFunction<Integer, Integer> f = new MemoizedFunction<Integer, Integer>() {
            public Integer implementation(Integer x) {
                calls[0]++;
                return x * x;
            }
        };
        assertEquals(9, (int) f.apply(3));
        assertEquals(9, (int) f.apply(3));
        assertEquals(16, (int) f.apply(4));
        assertEquals(2, calls[0]);
    }

    @Test
    void threeValuedLogic() {
        // AND yields null when one side is unknown and the other true, but false as soon as one
        // side is false. OR yields true as soon as one side is true, and null when the other side
        // is false.
        assertNull(LogicalFunctions.AND(IS_EVEN, UNKNOWN).apply(2));
        assertFalse(LogicalFunctions.AND(IS_EVEN, UNKNOWN).apply(3));
        assertTrue(LogicalFunctions.OR(UNKNOWN, IS_EVEN).apply(2));
        assertNull(LogicalFunctions.OR(UNKNOWN, IS_EVEN).apply(3));
    }

    @Test
    void lists() {
        assertEquals(6, (int) Lists.foldl(IntegerFunctions.SUM, 0, Arrays.asList(1, 2, 3)));
        // The result holds the squares of 2 and 3.
        assertEquals(Arrays.asList(4, 9), Lists.generateList(2, 4, IntegerFunctions.SQUARE));
        // Zipping stops at the shorter array: 1 + 4 = 5 and 2 + 5 = 7, and the 3 is dropped.
        assertArrayEquals(new Integer[]{5, 7}, Lists.zipToArray(IntegerFunctions.SUM, new Integer[]{1, 2, 3}, new Integer[]{4, 5}, Integer.class));
        assertEquals(Arrays.asList(1, 2), ListBoxer.box(new int[]{1, 2}));
        assertArrayEquals(new int[]{3, 4}, CollectionUnboxer.ints(Arrays.asList(3, 4)));
        assertArrayEquals(new int[]{3, 4}, CollectionFunctions.ARRAY_UNBOX_INTS.apply(new Integer[]{3, 4}));
    }

    @Test
    void stringAndClassFunctions() {
        assertEquals("abc", StringFunctions.TRIM.apply("  abc "));
        assertEquals(Boolean.class, ClassFunctions.TO_BOXED.apply(boolean.class));
        assertEquals(Integer.class, ClassFunctions.TO_BOXED.apply(int.class));
        assertEquals(String.class, ClassFunctions.TO_BOXED.apply(String.class));
        // The arguments act as start index and length: from index 2, three characters give "cde".
        // From index 5 only two remain, so the result is cut to "fg".
        assertEquals("cde", StringFunctions.SUBSTRING(2, 3).apply("abcdefg"));
        assertEquals("fg", StringFunctions.SUBSTRING(5, 3).apply("abcdefg"));
        // An anonymous subclass maps to its ArrayList superclass, while an interface maps to
        // Object.
        assertEquals(ArrayList.class, ClassFunctions.TO_STANDARD_CLASS.apply(new ArrayList<String>() {}.getClass()));
        assertEquals(Object.class, ClassFunctions.TO_STANDARD_CLASS.apply(Function.class));
        // 0x7F counts as ASCII but not as printable ASCII.
        assertTrue(StringUtils.isAllAscii("a\u007f"));
        assertFalse(StringUtils.isAllAscii("\u0080"));
        assertFalse(StringUtils.isAllPrintableAscii("a\u007f"));
    }

    @Test
    void graphemes() {
        String s = "a\uD83D\uDE00e\u0301";
        // length counts four code points: 'a', the surrogate pair as one, 'e' and the combining
        // accent. reverse still keeps the pair and the e-plus-accent cluster together.
        assertEquals(4, StringUtils.length(s));
        assertEquals("e\u0301\uD83D\uDE00a", StringUtils.reverse(s, Locale.ROOT));
        List<String> g = new ArrayList<>();
        for (String x : new GraphemeIterator("e\u0301a", Locale.ROOT)) {
            g.add(x);
        }
        assertEquals(Arrays.asList("e\u0301", "a"), g);
    }

    @Test
    void iteratorViews() {
        List<Pair<Integer, String>> z = new ArrayList<>();
        // The zip ends with the shorter input, so 3 has no partner and is not produced.
        for (Pair<Integer, String> p : ZippedIterators.zip(Arrays.asList(1, 2, 3), Arrays.asList("a", "b"))) {
            z.add(p);
        }
        assertEquals(Arrays.asList(new Pair<>(1, "a"), new Pair<>(2, "b")), z);
        Iterator<Integer> c = new CyclicIterable<>(Arrays.asList(1, 2));
        assertEquals(Arrays.asList(1, 2, 1, 2), Arrays.asList(c.next(), c.next(), c.next(), c.next()));
        // Each element is mapped lazily as next is called, and hasNext follows the source
        // iterator.
        Iterator<Integer> m = new MappedIterator<>(Arrays.asList(1, 2).iterator(), IntegerFunctions.SQUARE);
        assertEquals(Arrays.asList(1, 4), Arrays.asList(m.next(), m.next()));
        assertFalse(m.hasNext());
        // Only elements for which the function returns true are passed on.
        Iterator<Integer> s = new SubIterator<>(Arrays.asList(1, 2, 3, 4).iterator(), IS_EVEN);
        assertEquals(Arrays.asList(2, 4), Arrays.asList(s.next(), s.next()));
        assertFalse(s.hasNext());
    }
}
