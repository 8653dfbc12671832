/*
 * Checks by example the value types and helpers at the core of the library: tuples, rationals,
 * integer gcd and lcm, signed-zero hashing of complex numbers, the locale check and the range
 * boxing of an array-backed list.
 */
package melsavo;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Locale;

import org.junit.jupiter.api.Test;

import melsavo.collections.primitives.ArrayBackedListOfIntegers;
import melsavo.functional.IntegerFunctions;
import melsavo.i18n.TurkeyTest;
import melsavo.math.Complex;
import melsavo.math.Rational;

class CoreTest {

    @Test
    void triplesAndUniformPairs() {
        Triple<Integer, String, Double> t = new Triple<>(1, "a", 2.0);
        // Rotating right moves the last element to the front: (1, a, 2.0) becomes (2.0, 1, a).
        assertEquals("(2.0, 1, a)", t.rotateRight().toString());
        assertEquals(new Triple<>(1, "a", 2.0), t);
        assertEquals(new Triple<>(1, "a", 2.0).hashCode(), t.hashCode());
        assertEquals(new Triple<>(1, null, 2.0).longHashCode(), new Triple<>(1, null, 2.0).longHashCode());
        assertNotEquals(new Triple<>(1, "b", 2.0), t);
        // lastTwo of a Triple is expected to equal a plain Pair of its last two elements.
        assertEquals(new Pair<>("a", 2.0), t.lastTwo());
        UniformPair<String> p = new UniformPair<>("x", "y");
        assertEquals("y", p.get(1));
        assertEquals(1, p.indexOf("y"));
        assertEquals(2, p.size());
        assertThrows(UnsupportedOperationException.class, () -> p.set(0, "z"));
    }

    @Test
    void rationals() {
        // The sign moves to the numerator and the fraction is reduced: 4/-6 becomes -2/3.
        assertEquals(new Rational(-2, 3), new Rational(4, -6));
        assertEquals("-2/3", new Rational(4, -6).toString());
        // 1/6 + 1/4 = 2/12 + 3/12 = 5/12.
        assertEquals(new Rational(5, 12), new Rational(1, 6).add(new Rational(1, 4)));
        assertTrue(Rational.ZERO.equals(0L));
        assertFalse(Rational.ZERO.less(0));
        assertTrue(new Rational(-1, 2).less(2));
        assertFalse(new Rational(5, 2).less(2));
        // Equal values must hash alike whatever form they were written in, here 6/4 and 3/2.
        assertEquals(new Rational(6, 4).hashCode(), new Rational(3, 2).hashCode());
    }

    @Test
    void gcdAndLcm() {
        assertEquals(6, (int) IntegerFunctions.GCD.apply(12, 18));
        // The gcd is expected to be non-negative even for negative input, and gcd(0, -5) is 5.
        assertEquals(6, (int) IntegerFunctions.GCD.apply(-12, 18));
        assertEquals(5, (int) IntegerFunctions.GCD.apply(0, -5));
        assertEquals(12, (int) IntegerFunctions.LCM.apply(4, 6));
    }

    @Test
    void complexZeroSignsHashAlike() {
        // 0.0 == -0.0 holds for doubles, so both hashes must ignore the sign of zero to stay
        // consistent with equals.
        assertEquals(new Complex(0.0, 1), new Complex(-0.0, 1));
        assertEquals(new Complex(0.0, 1).hashCode(), new Complex(-0.0, 1).hashCode());
        assertEquals(new Complex(0.0, 1).longHashCode(), new Complex(-0.0, 1).longHashCode());
    }

    @Test
    void turkeyTest() {
        TurkeyTest<String> bad = new TurkeyTest<String>() {
            @Override
            public String apply() {
                return "TITLE".toLowerCase();
            }
        };
        RuntimeException e = assertThrows(RuntimeException.class, bad::run);
        assertTrue(e.getMessage().contains("title"));
        new TurkeyTest<String>() {
            @Override
            public String apply() {
                return "TITLE".toLowerCase(Locale.ROOT);
            }
        }.run();
        new TurkeyTest<char[]>() {
            @Override
            public char[] apply() {
                return "TITLE".toLowerCase(Locale.ROOT).toCharArray();
            }
        }.run();
    }

    @Test
    void arrayBackedListBoxesItsRange() {
        int[] a = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
        ArrayBackedListOfIntegers list = new ArrayBackedListOfIntegers(a, 2, 5);
        // From 2 up to, but not including, 5 gives the elements 2, 3 and 4.
        assertArrayEquals(new Integer[]{2, 3, 4}, list.toArray(new Integer[0]));
        assertArrayEquals(new Object[]{2, 3, 4}, list.toArray());
    }
}
