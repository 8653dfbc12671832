/*
 * Tests for exact and numeric types: rationals and continued fractions, complex and dual-style
 * numbers, and polynomials with the linear and quadratic solvers. They also cover modular and
 * unsigned 32-bit arithmetic, vectors, a fast logarithm and an FFT over a list-like complex array.
 * Each expected value is a hand-computable small case.
 */
package melsavo.math;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import melsavo.math.complexarray.ComplexArray;
import melsavo.math.complexarray.FFT;
import melsavo.math.complexarray.IntArrayAsComplexSeq;
import melsavo.math.equations.LinearEquation;
import melsavo.math.equations.NoSolutionException;
import melsavo.math.equations.QuadraticEquation;

class MathTest {

    @Test
    void fractions() {
        // 43/19 = 2 + 5/19, then 19/5 = 3 + 4/5, then 5/4 = 1 + 1/4, then 4, which gives the terms
        // 2, 3, 1 and 4.
        ContinuedFraction f = new ContinuedFraction(new Rational(43, 19));
        assertEquals("2+1|3+1|1+1|4", f.toString());
        assertEquals(new Rational(43, 19), f.getValue());
        // Parsing trims spaces and reduces -3/6 to lowest terms.
        assertEquals(new Rational(-1, 2), Rational.parse(" -3 / 6 "));
        // The mediant of 1/2 and 2/3 is (1 + 2)/(2 + 3) = 3/5.
        assertEquals(new Rational(3, 5), Rational.mediant(Rational.HALF, Rational.TWO_THIRDS));
    }

    @Test
    void complexAndDualNumbers() {
        // (1 + 2i)(3 + 4i) = 3 + 10i + 8i², which is -5 + 10i.
        Complex p = new Complex(1, 2).mul(new Complex(3, 4));
        assertEquals(new Complex(-5, 10), p);
        assertEquals(new Complex(1, 2), p.div(new Complex(3, 4)));
        // (2 + i)² = 3 + 4i, so the root comes out as 2 + i.
        Complex r = new Complex(3, 4).sqrt();
        assertEquals(2, r.re(), 1e-12);
        assertEquals(1, r.im(), 1e-12);
        // (3 + ε)² = 9 + 6ε when ε² = 0.
        Superreal s = new Superreal(3, 1).mul(new Superreal(3, 1));
        assertEquals(new Superreal(9, 6), s);
        // Positive and negative zero must hash the same.
        assertEquals(new Real(0.0).hashCode(), new Real(-0.0).hashCode());
        assertEquals(new Superreal(-0.0, 0.0).hashCode(), new Superreal(0.0, -0.0).hashCode());
        ComplexArray a = new ComplexArray(1);
        a.set(0, new Complex(1, 2));
        // set returns the element it replaces.
        assertEquals(new Complex(1, 2), a.set(0, new Complex(3, 4)));
    }

    @Test
    void polynomialsAndEquations() {
        // Coefficients start at the constant term: 1 + 2*2 + 3*4 = 17.
        assertEquals(17, new Polynomial(1, 2, 3).valueAt(2), 0);
        // (1 + x) - x leaves the constant 1, so the degree drops to 0.
        Polynomial diff = new Polynomial(1, 1).sub(new Polynomial(0, 1));
        assertEquals(0, diff.getDegree());
        assertEquals(1, diff.get(0), 0);
        Polynomial sum = new Polynomial(1, 2).add(new Polynomial(0, 0, 3));
        assertEquals(2, sum.getDegree());
        assertEquals(6, sum.valueAt(1), 0);
        assertTrue(new Polynomial(1, 2).add(new Polynomial(-1, -2)).isZero());
        // Equal polynomials built in different ways share a long hash, while swapped coefficients
        // change it.
        assertEquals(new Polynomial(1, 2).longHashCode(), new Polynomial(1, 1).add(new Polynomial(0, 1)).longHashCode());
        assertNotEquals(new Polynomial(1, 2).longHashCode(), new Polynomial(2, 1).longHashCode());
        assertTrue(new Polynomial(1, Double.NaN).isNaN());
        assertFalse(new Polynomial(1, 2).isNaN());
        // A zero product has degree 0, and the quadratic solver must accept it without throwing.
        Polynomial zeroProduct = new Polynomial(0).mul(new Polynomial(1, 1, 1, 1));
        assertTrue(zeroProduct.isZero());
        assertEquals(0, zeroProduct.getDegree());
        assertDoesNotThrow(() -> new QuadraticEquation(zeroProduct));

        // 2x - 3 = 0 gives 1.5, while 0x + 1 = 0 has no solution.
        assertEquals(1.5, new LinearEquation(2, -3).any(), 0);
        assertThrows(NoSolutionException.class, () -> new LinearEquation(0, 1).any());
        // x² - 3x + 2 has roots 1 and 2, and only 2 lies in [1.5, 3].
        QuadraticEquation q = new QuadraticEquation(1, -3, 2);
        assertEquals(1, q.smallest(), 1e-12);
        assertEquals(2, q.smallestIn(1.5, 3), 1e-12);
        QuadraticEquation zero = new QuadraticEquation(1, 0, 0);
        // assertEquals on a Double uses equals, so the root must be exactly 0.0, not -0.0.
        assertEquals(0.0, zero.smallest());
        assertEquals(0.0, zero.smallestNonnegative());
    }

    @Test
    void modularAndUnsignedArithmetic() {
        // 2^10 = 1024 ≡ 24 (mod 1000). 3 * 5 = 15 ≡ 1 (mod 7), so 3^-1 is 5, and 3^-2 = 25 ≡ 4.
        assertEquals(24, Modulo.pow(2, 10, 1000));
        assertEquals(5, Modulo.pow(3, -1, 7));
        assertEquals(4, Modulo.pow(3, -2, 7));
        assertEquals(5, Modulo.inverse(3, 7));
        // 2 has no inverse mod 4 because both share the factor 2.
        assertThrows(ArithmeticException.class, () -> Modulo.inverse(2, 4));
        // -1 read as unsigned is 0xFFFFFFFF, so it is greater than 1.
        assertEquals(1, Unsigned32.compare(-1, 1));
        assertEquals(-1, Unsigned32.compare(1, -1));
        assertEquals(0x7FFFFFFF, Unsigned32.div(-1, 2));
        assertEquals(3, Unsigned32.div(7, 2));
        assertEquals(new Unsigned32(100), new Unsigned32(100));
        assertNotEquals(new Unsigned32(100), new Unsigned32(101));
    }

    @Test
    void vectorsAndFastMath() {
        assertEquals(Vector3D.Vz, Vector3D.Vx.vecMul(Vector3D.Vy));
        assertEquals(3, FastMath.log2(8.0), 0.01);
    }

    @Test
    void fft() {
        // The DFT of 1, 2, 3, 4 is 10, -2+2i, -2 and -2-2i. A length of 3 is rejected.
        ComplexArray f = FFT.FFT(new IntArrayAsComplexSeq(new int[]{1, 2, 3, 4}));
        double[][] expected = {{10, 0}, {-2, 2}, {-2, 0}, {-2, -2}};
        for (int i = 0; i < 4; i++) {
            assertEquals(expected[i][0], f.getRe(i), 1e-9);
            assertEquals(expected[i][1], f.getIm(i), 1e-9);
        }
        assertThrows(IllegalArgumentException.class, () -> FFT.FFT(new IntArrayAsComplexSeq(new int[]{1, 2, 3})));
        double total = 0;
        for (Complex c : f) {
            total += c.re();
        }
        // Summing the real parts gives 10 - 2 - 2 - 2 = 4.
        assertEquals(4, total, 1e-9);
        assertEquals(new Complex(4, 0), Complex.sum(f));
        ComplexArray a = new ComplexArray(3);
        a.set(1, new Complex(0, 1));
        assertEquals(1, a.indexOf(new Complex(0, 1)));
        // A Double is matched against zero-valued complex elements; indexes 0 and 2 are zero, so
        // the last match is 2.
        assertEquals(2, a.lastIndexOf(0.0));
        assertTrue(a.containsAll(Arrays.asList(0.0, new Complex(0, 1))));
        assertEquals(new Complex(0, 1), a.subList(1, 3).get(0));
        assertEquals(3, a.toArray(new Complex[0]).length);
    }
}
