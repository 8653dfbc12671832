/*
 * This package's own interface: objects that write themselves to a ModelObjectOutputStream.
 */
package melsavo.serialization;

public interface Serializable {
	void write(ModelObjectOutputStream oos);
}
