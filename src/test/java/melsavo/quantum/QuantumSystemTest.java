/*
 * Tests for a QuantumSystem whose state is held in parallel re and im arrays indexed by basis
 * state, with qubit k as bit k of the index. They check the Bell state text, controlled gates on
 * basis states, measurement, and that Y leaves its eigenstate unchanged.
 */
package melsavo.quantum;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class QuantumSystemTest {

    @Test
    void bellState() {
        assertEquals("(0.7071067811865475)|00> + (0.7071067811865475)|11>", QuantumSystem.getBellState().toString());
    }

    @Test
    void controlledGatesOnBasisStates() {
        QuantumSystem q = new QuantumSystem(3);
        // Value 1 sets qubit 0. cNot(0, 1) then sets bit 1 to give 3, toffoli sets bit 2 to give
        // 7, and cNot(2, 0) clears bit 0 to give 6.
        q.setValue(1);
        q.cNot(0, 1);
        assertEquals(3, q.measureAll());
        q.toffoli(0, 1, 2);
        assertEquals(7, q.measureAll());
        q.cNot(2, 0);
        assertEquals(6, q.measureAll());
        // 5 has bits 0 and 2 set, so qubit 2 reads true and qubit 1 reads false.
        q.setValue(5);
        assertEquals(5, q.measureAllWithoutCollapsing());
        assertTrue(q.measure(2));
        assertFalse(q.measure(1));
    }

    @Test
    void yKeepsItsEigenstate() {
        QuantumSystem q = new QuantumSystem(1);
        // (|0> + i|1>)/√2 is an eigenstate of Y with eigenvalue 1, so every amplitude must stay
        // the same.
        q.re[0] = Math.sqrt(0.5);
        q.im[1] = Math.sqrt(0.5);
        q.y(0);
        assertEquals(Math.sqrt(0.5), q.re[0], 1e-12);
        assertEquals(0, q.im[0], 1e-12);
        assertEquals(0, q.re[1], 1e-12);
        assertEquals(Math.sqrt(0.5), q.im[1], 1e-12);

        QuantumSystem c = new QuantumSystem(2);
        // Index 1 has control qubit 0 set, and Y turns |0> into i|1>, so amplitude i appears at
        // index 3. Applying it again gives i * -i = 1 back at index 1.
        c.setValue(1);
        c.cY(0, 1);
        assertEquals(0, c.re[3], 1e-12);
        assertEquals(1, c.im[3], 1e-12);
        c.cY(0, 1);
        assertEquals(1, c.re[1], 1e-12);
    }
}
