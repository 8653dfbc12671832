/*
 * Reads one boolean for the "boolean" tag. readById ignores the collection it is given and reads
 * the value the same way read does.
 */
package melsavo.serialization.standard;

import java.io.IOException;
import java.util.Collection;

import melsavo.serialization.ModelObjectInputStream;
import melsavo.serialization.Reader;
import melsavo.serialization.WithUniqueId;

/**
 * Deserializes booleans.
 */
public class BooleanReader implements Reader
{
    @Override
    public String getId()
    {
        return "boolean";
    }

    @Override
    public Object read(ModelObjectInputStream is) throws IOException
    {
        return is.readBoolean();
    }

    @Override
    public Object readById(ModelObjectInputStream is, Collection<? extends WithUniqueId> w) throws IOException
    {
        return is.readBoolean();
    }
}
