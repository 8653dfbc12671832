/*
 * Reads one tagged value; getId is the bare tag name ReaderManager looks up.
 */
package melsavo.serialization;

import java.io.IOException;
import java.util.Collection;

public interface Reader {
	String getId();
	Object read(ModelObjectInputStream ois) throws IOException;
	Object readById(ModelObjectInputStream ois,
			Collection<? extends WithUniqueId> collection) throws IOException;
}
