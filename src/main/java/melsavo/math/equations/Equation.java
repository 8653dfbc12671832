/*
 * Common contract: report whether real solutions exist and return one of them.
 */
package melsavo.math.equations;

public interface Equation {

    boolean hasSolutions();

    double any();
}
