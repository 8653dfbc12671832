/*
 * Writes one type in two forms: full content with write, reference form with writeId.
 */
package melsavo.serialization;

import java.io.IOException;

public interface Writer<T> {
	public void write(ModelObjectOutputStream oos, T object)
			throws IOException;

	public void writeId(ModelObjectOutputStream oos, T object)
			throws IOException;
}
