/*
 * Reads one integer for the "integer" tag. read and readById do the same thing, and the collection
 * passed to readById is not used.
 */
package melsavo.serialization.standard;

import java.io.IOException;
import java.util.Collection;

import melsavo.serialization.ModelObjectInputStream;
import melsavo.serialization.Reader;
import melsavo.serialization.WithUniqueId;

/**
 * Deserializes integers.
 */
public class IntegerReader implements Reader
{
    @Override
    public String getId()
    {
        return "integer";
    }

    @Override
    public Object read(ModelObjectInputStream is) throws IOException
    {
        return is.readInteger();
    }

    @Override
    public Object readById(ModelObjectInputStream is, Collection<? extends WithUniqueId> w)
            throws IOException
    {
        return is.readInteger();
    }
}
