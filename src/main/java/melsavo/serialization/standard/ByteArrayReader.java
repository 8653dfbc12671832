/*
 * Rebuilds a byte array for the "byte-array" tag. The size parameter fixes the length, and then
 * one integer per element is read in index order and narrowed back to a byte. readById delegates
 * to read.
 */
package melsavo.serialization.standard;

import java.io.IOException;
import java.util.Collection;

import melsavo.serialization.ModelObjectInputStream;
import melsavo.serialization.Reader;
import melsavo.serialization.WithUniqueId;

/**
 * Deserializes byte arrays.
 */
public class ByteArrayReader implements Reader
{
    @Override
    public String getId()
    {
        return "byte-array";
    }

    @Override
    public Object read(ModelObjectInputStream is) throws IOException
    {
        // A size of 0 gives an empty array, and a negative size makes the allocation throw
        // NegativeArraySizeException.
        byte[] result = new byte[is.readIntegerParameter("size")];
        for (int i = 0; i < result.length; i++)
        {
            // The cast keeps only the low eight bits, so 255 written by ByteArrayWriter comes back
            // as -1.
            result[i] = (byte) is.readInteger();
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
