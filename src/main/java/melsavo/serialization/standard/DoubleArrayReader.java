/*
 * Rebuilds a double array for the "double-array" tag from the size parameter, followed by that
 * many doubles read in index order. readById delegates to read, because doubles carry no identity.
 */
package melsavo.serialization.standard;

import java.io.IOException;
import java.util.Collection;

import melsavo.serialization.ModelObjectInputStream;
import melsavo.serialization.Reader;
import melsavo.serialization.WithUniqueId;

/**
 * Deserializes double arrays.
 */
public class DoubleArrayReader implements Reader
{
    @Override
    public String getId()
    {
        return "double-array";
    }

    @Override
    public Object read(ModelObjectInputStream is) throws IOException
    {
        // A size of 0 gives an empty array, and a negative size makes the allocation throw
        // NegativeArraySizeException.
        double[] result = new double[is.readIntegerParameter("size")];
        for (int i = 0; i < result.length; i++)
        {
            result[i] = is.readDouble();
        }
        return result;
    }

    @Override
    public Object readById(ModelObjectInputStream is, Collection<? extends WithUniqueId> w)
            throws IOException
    {
        return read(is);
    }
}
