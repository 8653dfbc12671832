/*
 * Base for classical functions used as gates: function maps an inputSize-bit pattern to a value
 * that QuantumSystem.apply XORs into outputSize target qubits.
 */
package melsavo.quantum;

public abstract class QuantumGate {
    /**
     * Read directly by QuantumSystem.apply, which sizes its tables and mask arrays from these
     * counts.
     */
    int inputSize;
    int outputSize;

    protected QuantumGate(int inputSize, int outputSize) {
        this.inputSize = inputSize;
        this.outputSize = outputSize;
    }

    /**
     * Called once for each input pattern from 0 to 2^inputSize - 1.
     */
    public abstract int function(int input);

    public int getInputSize() {
        return inputSize;
    }

    public int getOutputSize() {
        return outputSize;
    }
}
