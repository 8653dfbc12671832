/*
 * Objects referenced by ID: getId is written, hasId matches IDs when reading.
 */
package melsavo.serialization;

public interface WithUniqueId extends Serializable {

	String getId();

	boolean hasId(String id);

}
