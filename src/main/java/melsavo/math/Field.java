/*
 * Adds no methods to AlmostField; implementing it marks a self-typed type as a field.
 */
package melsavo.math;

public interface Field<F extends Field<F>> extends AlmostField<F> {
}
