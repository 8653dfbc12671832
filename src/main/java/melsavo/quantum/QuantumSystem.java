/*
 * Simulates a register of qubits as a full state vector: re and im hold the real and imaginary
 * amplitude of each basis state, and bit q of the index gives the value of qubit q. Single-qubit,
 * controlled and multi-qubit gates change these arrays in place. Most of them visit each index
 * whose target bits are clear and update the group of indices reached by adding the target masks.
 * Measurement methods draw at random with squared-magnitude weights, zero the amplitudes that
 * disagree with the outcome and call normalize to restore unit length. apply turns a QuantumGate's
 * classical function into a reversible permutation of amplitudes.
 */
package melsavo.quantum;

import java.util.Arrays;
import java.util.Random;

import melsavo.algorithms.Binary;
import melsavo.algorithms.RandomPicker;
import melsavo.collections.primitives.Range;
import melsavo.formatting.DoubleFormatting;
import melsavo.formatting.IntegerFormatting;

public class QuantumSystem {
    /**
     * Amplitude arrays of length 2^size; index i is the basis state whose bit q holds qubit q's
     * value.
     */
    double[] re;
    double[] im;
    int size;

    //region Setup
    public int getSize() {
        return size;
    }

    public QuantumSystem(int size) {
        // Size is limited to 1..30 qubits so that 1 << size stays a positive int array length. The
        // register starts in |0...0> with amplitude 1.
        if (size > 0 && size < 31) {
            this.size = size;
            re = new double[1 << size];
            im = new double[1 << size];
            re[0] = 1;
        } else {
            throw new IllegalArgumentException();
        }
    }

    public static QuantumSystem getBellState() {
        // Sets |00> and |11> to 1, then normalize scales both to 1/√2.
        QuantumSystem q = new QuantumSystem(2);
        q.re[0] = 1;
        q.re[3] = 1;
        normalize(q.re, q.im);
        return q;
    }

    /**
     * value indexes the amplitude array directly, so it must lie in 0..2^size - 1.
     */
    public void setValue(int value) {
        Arrays.fill(re, 0);
        Arrays.fill(im, 0);
        re[value] = 1;
    }

    /**
     * Repeated values just set the same amplitude again, so each distinct value gets equal weight.
     * With no values the norm is zero and normalize leaves every amplitude NaN.
     */
    public void setSuperpositionOfValues(int... values) {
        Arrays.fill(re, 0);
        Arrays.fill(im, 0);
        for (int v : values) {
            re[v] = 1;
        }
        normalize(re, im);
    }

    /**
     * Both bounds are inclusive; for example, min 1 and max 3 give three amplitudes of 1/√3.
     */
    public void setSuperpositionOfRangeOfValues(int min, int max) {
        Arrays.fill(re, 0);
        Arrays.fill(im, 0);
        for (int v = min; v <= max; v++) {
            re[v] = 1;
        }
        normalize(re, im);
    }
    //endregion

    //region Math
    private static void normalize(double[] r, double[] i) {
        // Divides both arrays by the Euclidean norm of the whole complex vector, so that the
        // squared magnitudes sum to 1.
        double l = length(r, i);
        for (int j = 0; j < r.length; j++) {
            r[j] /= l;
        }
        for (int j = 0; j < r.length; j++) {
            i[j] /= l;
        }
    }

    private static double length(double[] r, double[] i) {
        double l2 = 0;
        for (int j = 0; j < r.length; j++) {
            l2 += r[j] * r[j];
        }
        for (int j = 0; j < r.length; j++) {
            l2 += i[j] * i[j];
        }
        return Math.sqrt(l2);
    }
    //endregion

    //region Fundamental operations

    Random rnd = new Random();

    /**
     * Visiting only indices with the qubit's bit clear pairs each one with its partner i + mask,
     * so each pair is swapped exactly once.
     */
    public void not(int qubit) {
        int mask = 1 << qubit;
        for (int i = 0; i < re.length; i++) {
            if ((i & mask) == 0) {
                swapRaw(i, i + mask);
            }
        }
    }

    /**
     * Pauli Y on the pair (a0, a1): the new a0 is -i·a1 and the new a1 is i·a0, written out on the
     * real and imaginary parts.
     */
    public void y(int qubit) {
        int mask = 1 << qubit;
        for (int i = 0; i < re.length; i++) {
            if ((i & mask) == 0) {
                double r0 = re[i];
                double i0 = im[i];
                double r1 = re[i + mask];
                double i1 = im[i + mask];
                re[i] = i1;
                re[i + mask] = -i0;
                im[i] = -r1;
                im[i + mask] = r0;
            }
        }
    }

    /**
     * Pauli Z: negates every amplitude whose qubit bit is set.
     */
    public void z(int qubit) {
        int mask = 1 << qubit;
        for (int i = 0; i < re.length; i++) {
            if ((i & mask) != 0) {
                re[i] = -re[i];
                im[i] = -im[i];
            }
        }
    }

    /**
     * Multiplies the amplitudes with the bit set by cos(angle) + i·sin(angle); an angle of π gives
     * the same result as z.
     */
    public void phaseShift(int qubit, double angle) {
        double s = Math.sin(angle);
        double c = Math.cos(angle);
        int mask = 1 << qubit;
        for (int i = 0; i < re.length; i++) {
            if ((i & mask) != 0) {
                multiply(i, c, s);
            }
        }
    }

    /**
     * Replaces each pair with (a0 + a1, a0 - a1), then scales the whole vector by √0.5 in one
     * pass. The single pass is valid because every index belongs to exactly one pair.
     */
    public void hanamard(int qubit) {
        int mask = 1 << qubit;
        for (int i = 0; i < re.length; i++) {
            if ((i & mask) == 0) {
                double oldr0 = re[i];
                double oldi0 = im[i];
                double oldr1 = re[i + mask];
                double oldi1 = im[i + mask];
                re[i] = oldr0 + oldr1;
                im[i] = oldi0 + oldi1;
                re[i + mask] = oldr0 - oldr1;
                im[i + mask] = oldi0 - oldi1;
            }
        }
        double n = Math.sqrt(0.5);
        for (int i = 0; i < re.length; i++) {
            re[i] *= n;
            im[i] *= n;
        }
    }
    //endregion

    //region Fundamental math
    private void swapRaw(int j0, int j1) {
        // Exchanges both the real and imaginary parts of two basis states; the permutation gates
        // below build on this.
        double tmp = re[j0];
        re[j0] = re[j1];
        re[j1] = tmp;
        tmp = im[j0];
        im[j0] = im[j1];
        im[j1] = tmp;
    }

    private void multiply(int index, double cre, double cim) {
        // In-place complex product (r + i·k)(cre + i·cim).
        double r = re[index];
        double k = im[index];
        re[index] = r * cre - k * cim;
        im[index] = k * cre + r * cim;
    }
    //endregion

    //region Controlled operations

    public void cNot(int controller, int affected) {
        // Base indices have both bits clear. The swap exchanges control=1,target=0 with
        // control=1,target=1 and leaves control=0 states alone.
        int mask0 = 1 << controller;
        int mask1 = 1 << affected;
        for (int i = 0; i < re.length; i++) {
            if (((i & mask0) == 0) && ((i & mask1) == 0)) {
                swapRaw(i + mask0, i + mask1 + mask0);
            }
        }
    }

    public void toffoli(int controller0, int controller1, int affected) {
        // Same pattern with two controls: only states where both control bits are 1 have their
        // target flipped.
        int mask0 = 1 << controller0;
        int mask1 = 1 << controller1;
        int mask2 = 1 << affected;
        for (int i = 0; i < re.length; i++) {
            if (((i & mask0) == 0) && ((i & mask1) == 0) && ((i & mask2) == 0)) {
                swapRaw(i + mask0 + mask1, i + mask1 + mask0 + mask2);
            }
        }
    }

    public void toffoli(int[] controllers, int affected) {
        int[] masks = new int[controllers.length];
        for (int i = 0; i < controllers.length; i++) {
            masks[i] = 1 << controllers[i];
        }
        // maskSum from Binary.or is used as the set of control bits. Adding it to a base index
        // with those bits clear sets all the controls to 1.
        int maskSum = Binary.or(masks);
        int mask2 = 1 << affected;

        for (int i = 0; i < re.length; i++) {
            if (((i & mask2) == 0) && ((i & maskSum) == 0)) {
                swapRaw(i + maskSum, i + maskSum + mask2);
            }
        }
    }

    public void friedkin(int controller, int affected1, int affected2) {
        // Controlled swap: with the controller set, the states that have exactly one of the two
        // affected bits set are exchanged.
        int mask0 = 1 << controller;
        int mask1 = 1 << affected1;
        int mask2 = 1 << affected2;
        for (int i = 0; i < re.length; i++) {
            if (((i & mask0) == 0) && ((i & mask1) == 0) && ((i & mask2) == 0)) {
                swapRaw(i + mask0 + mask1, i + mask0 + mask2);
            }
        }
    }

    public void cY(int controller, int affected) {
        // Applies the y mapping only to the pair whose controller bit is 1.
        int mask0 = 1 << controller;
        int mask1 = 1 << affected;
        for (int i = 0; i < re.length; i++) {
            if (((i & mask0) == 0) && ((i & mask1) == 0)) {
                double oldr10 = re[i + mask0];
                double oldi10 = im[i + mask0];
                double oldr11 = re[i + mask0 + mask1];
                double oldi11 = im[i + mask0 + mask1];

                re[i + mask0] = oldi11;
                im[i + mask0] = -oldr11;

                re[i + mask0 + mask1] = -oldi10;
                im[i + mask0 + mask1] = oldr10;
            }
        }
    }

    public void cZ(int controller, int affected) {
        // Base i has the controller clear and the affected bit set, so i + mask0 is the state with
        // both bits set; only its sign flips.
        int mask0 = 1 << controller;
        int mask1 = 1 << affected;
        for (int i = 0; i < re.length; i++) {
            if (((i & mask0) == 0) && ((i & mask1) != 0)) {
                re[i + mask0] = -re[i + mask0];
                im[i + mask0] = -im[i + mask0];
            }
        }
    }

    public void cPhaseShift(int controller, int affected, double angle) {
        // Multiplies only the state with both bits set by e^(i·angle), so the gate is symmetric in
        // its two qubits.
        double s = Math.sin(angle);
        double c = Math.cos(angle);
        int mask0 = 1 << controller;
        int mask1 = 1 << affected;
        for (int i = 0; i < re.length; i++) {
            if (((i & mask0) == 0) && ((i & mask1) != 0)) {
                multiply(i + mask0, c, s);
            }
        }
    }
    //endregion

    //region Complex operations

    public void swap(int qubit0, int qubit1) {
        // Exchanges the amplitudes of the states where the two qubits hold 1,0 and 0,1; 00 and 11
        // stay put.
        int mask0 = 1 << qubit0;
        int mask1 = 1 << qubit1;
        for (int i = 0; i < re.length; i++) {
            if (((i & mask0) == 0) && ((i & mask1) == 0)) {
                swapRaw(i + mask0, i + mask1);
            }
        }
    }
    //endregion

    //region Normal ops

    public void apply(QuantumGate gate, int inputOutputFrom) {
        // Output qubits start right after the inputs; for example, a 2-input gate at 3 reads
        // qubits 3 and 4 and writes from qubit 5.
        apply(gate, inputOutputFrom, inputOutputFrom + gate.getInputSize());
    }

    public void apply(QuantumGate gate, int inputFrom, int outputFrom) {
        // Builds the qubit list as consecutive inputs from inputFrom followed by consecutive
        // outputs from outputFrom.
        int[] v = new int[gate.getInputSize() + gate.getOutputSize()];
        for (int i = 0; i < gate.getInputSize(); i++) {
            v[i] = inputFrom + i;
        }
        for (int i = 0; i < gate.getOutputSize(); i++) {
            v[i + gate.getInputSize()] = outputFrom + i;
        }
        apply(gate, v);
    }

    public void apply(QuantumGate gate, int[] qubits) {
        // qubits lists the input qubits first and then the output qubits, in the bit order of the
        // gate's function.
        if (qubits.length != gate.inputSize + gate.outputSize) {
            throw new IllegalArgumentException();
        }

        int[] imasks = new int[gate.inputSize];
        int[] omasks = new int[gate.outputSize];

        for (int i = 0; i < imasks.length; i++) {
            imasks[i] = 1 << qubits[i];
        }
        for (int i = 0; i < omasks.length; i++) {
            omasks[i] = 1 << qubits[i + gate.inputSize];
        }

        int imaskSum = Binary.or(imasks);
        int omaskSum = Binary.or(omasks);

        // Function values are computed once per input pattern rather than once per basis state.
        int[] functionValues = new int[1 << gate.inputSize];
        for (int i = 0; i < (1 << gate.inputSize); i++) {
            functionValues[i] = gate.function(i);
        }

        for (int i = 0; i < re.length; i++) {
            // Each base index has all the gate's bits clear; the gate's amplitudes are reached by
            // adding input and output offsets to it.
            if (((i & imaskSum) == 0) && ((i & omaskSum) == 0)) {

                for (int k = 0; k < (1 << gate.inputSize); k++) {

                    int ck = k;
                    int v = functionValues[k];

                    int shift = 0;

                    // Scatters the bits of pattern k onto the input qubits: bit kb of k sets the
                    // qubit at imasks[kb].
                    for (int kb = 0; kb < gate.inputSize; kb++) {
                        if ((ck & 1) != 0) {
                            shift |= imasks[kb];
                        }
                        ck >>>= 1;
                    }

                    for (int o = 0; o < (1 << gate.outputSize); o++) {
                        // Realizes |k, o> → |k, o XOR v> by swapping o with o XOR v. Requiring o <
                        // o XOR v swaps each pair once and skips v = 0. Example: with one output
                        // qubit and v = 1, o = 0 swaps output 0 with output 1, while o = 1 is
                        // skipped.
                        if (o < (o ^ v)) {
                            int cv = v ^ o;
                            int co = o;

                            int shiftv = 0;
                            int shifto = 0;

                            for (int ob = 0; ob < gate.outputSize; ob++) {
                                if ((co & 1) != 0) {
                                    shifto |= omasks[ob];
                                }
                                if ((cv & 1) != 0) {
                                    shiftv |= omasks[ob];
                                }
                                cv >>>= 1;
                                co >>>= 1;
                            }

                            swapRaw(i + shift + shiftv, i + shift + shifto);
                        }
                    }
                }
            }
        }
    }

    //endregion

    //region Measurement

    public int measureAll() {
        // Collapses onto the sampled basis state by zeroing all the others and renormalizing,
        // which leaves a single amplitude of unit magnitude.
        int result = measureAllWithoutCollapsing();
        for (int i = 0; i < (1 << size); i++) {
            if (i != result) {
                re[i] = 0;
                im[i] = 0;
            }
        }
        normalize(re, im);
        return result;
    }

    public int measureAllWithoutCollapsing() {
        RandomPicker<Integer> r = new RandomPicker<Integer>() {
            @Override
            protected double probability(Integer i) {
                // The weight of each basis index is its squared magnitude; the state itself is not
                // modified.
                return re[i] * re[i] + im[i] * im[i];
            }
        };
        return r.pick(new Range(1<<size));
    }


    public boolean measure(int qubit) {
        int mask = 1 << qubit;

        // p is the total probability that the qubit reads 1.
        double p = 0;
        for (int i = 0; i < re.length; i++) {
            if ((i & mask) != 0) {
                p += re[i] * re[i];
                p += im[i] * im[i];
            }
        }

        // nextDouble is uniform in [0, 1), so true comes out with probability p. For example,
        // measuring either qubit of the Bell state gives true half the time.
        boolean r = p > rnd.nextDouble();

        // Zeroes the amplitudes that disagree with the outcome; normalize then rescales the rest
        // to unit length.
        if (r) {
            for (int i = 0; i < re.length; i++) {
                if (((i & mask) == 0)) {
                    re[i] = 0;
                    im[i] = 0;
                }
            }
        } else {
            for (int i = 0; i < re.length; i++) {
                if ((i & mask) != 0) {
                    re[i] = 0;
                    im[i] = 0;
                }
            }
        }
        normalize(re, im);
        return r;
    }

    /**
     * This method does not represent a physical operation
     */
    @Deprecated
    public void set(int qubit, boolean value) {
        // Projects onto the requested value like measure, but without randomness. If that value
        // has zero probability, the norm is zero and every amplitude becomes NaN.
        int mask = 1 << qubit;
        if (value) {
            for (int i = 0; i < re.length; i++) {
                if (((i & mask) == 0)) {
                    re[i] = 0;
                    im[i] = 0;
                }
            }
        } else {
            for (int i = 0; i < re.length; i++) {
                if ((i & mask) != 0) {
                    re[i] = 0;
                    im[i] = 0;
                }
            }
        }
        normalize(re, im);
    }
    //endregion

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        boolean notFirst = false;
        for (int i = 0; i < re.length; i++) {
            // Lists only nonzero amplitudes, as terms joined by " + ", each followed by a ket
            // formatted from its index with width size.
            if (re[i] != 0 || im[i] != 0) {
                if (notFirst) {
                    sb.append(" + ");
                } else {
                    notFirst = true;
                }
                sb.append(DoubleFormatting.complexToString(re[i], im[i]));
                sb.append("|");
                sb.append(IntegerFormatting.toFixedWidthBinaryUnsigned(i, size));
                sb.append(">");
            }
        }
        return sb.toString();
    }

    public void fourierTransform(int... qubits) {
        // For each listed qubit in order, applies controlled phase shifts of π/2^(i-j) from every
        // earlier listed qubit, then a Hadamard. For example, the third qubit gets π/2 from the
        // second and π/4 from the first.
        for (int i = 0; i < qubits.length; i++) {
            for (int j = 0; j < i; j++) {
                cPhaseShift(qubits[i], qubits[j], Math.PI / (1 << (i - j)));
            }
            hanamard(qubits[i]);
        }
    }
}
