/*
 * Rebuilds an int array for the "int-array" tag from the size parameter, followed by that many
 * integers read in index order. readById delegates to read, because ints carry no identity.
 */
package melsavo.serialization.standard;

import java.io.IOException;
import java.util.Collection;

import melsavo.serialization.ModelObjectInputStream;
import melsavo.serialization.Reader;
import melsavo.serialization.WithUniqueId;

/**
 * Deserializes int arrays.
 */
public class IntArrayReader implements Reader
{
    @Override
    public String getId()
    {
        return "int-array";
    }

    @Override
    public Object read(ModelObjectInputStream is) throws IOException
    {
        // A size of 0 gives an empty array, and a negative size makes the allocation throw
        // NegativeArraySizeException.
        int[] result = new int[is.readIntegerParameter("size")];
        for (int i = 0; i < result.length; i++)
        {
            result[i] = is.readInteger();
        }
        return result;
    }

    @Override
    public Object readById(
            ModelObjectInputStream is,
            Collection<? extends WithUniqueId> w
    ) throws IOException
    {
        return read(is);
    }
}
