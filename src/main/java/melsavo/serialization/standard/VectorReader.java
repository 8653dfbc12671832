/*
 * Rebuilds a Vector for the "vector" tag. The size parameter gives the element count, and each
 * element is appended in stream order, read with readObject or with readById against the given
 * collection.
 */
package melsavo.serialization.standard;

import java.io.IOException;
import java.util.Collection;
import java.util.Vector;

import melsavo.serialization.ModelObjectInputStream;
import melsavo.serialization.Reader;
import melsavo.serialization.WithUniqueId;

/**
 * Deserializes vectors.
 */
public class VectorReader implements Reader
{
    @Override
    public String getId()
    {
        return "vector";
    }

    @Override
    public Object read(ModelObjectInputStream is) throws IOException
    {
        int size = is.readIntegerParameter("size");
        // A Vector keeps the stream order and any duplicate elements, so the result holds exactly
        // size entries. A size of 0 or less gives an empty vector.
        Vector list = new Vector();
        for (int i = 0; i < size; i++)
        {
            list.add(is.readObject());
        }
        return list;
    }

    @Override
    public Object readById(ModelObjectInputStream is, Collection<? extends WithUniqueId> w) throws IOException
    {
        int size = is.readIntegerParameter("size");
        Vector list = new Vector();
        for (int i = 0; i < size; i++)
        {
            list.add(is.readById(w));
        }
        return list;
    }
}
