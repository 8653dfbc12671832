/*
 * Rebuilds a HashSet for the "hash-set" tag. The size parameter gives how many elements follow,
 * and each one is read with readObject, or with readById against the given collection.
 */
package melsavo.serialization.standard;

import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;

import melsavo.serialization.ModelObjectInputStream;
import melsavo.serialization.Reader;
import melsavo.serialization.WithUniqueId;

/**
 * Deserializes hash sets.
 */
public class HashSetReader implements Reader
{
    @Override
    public String getId()
    {
        return "hash-set";
    }

    @Override
    public Object read(ModelObjectInputStream is) throws IOException
    {
        int size = is.readIntegerParameter("size");
        // Elements that are equal collapse into one entry, so the set can end up smaller than
        // size. A size of 0 or less gives an empty set.
        HashSet set = new HashSet();
        for (int i = 0; i < size; i++)
        {
            set.add(is.readObject());
        }
        return set;
    }

    @Override
    public Object readById(ModelObjectInputStream is, Collection<? extends WithUniqueId> w) throws IOException
    {
        int size = is.readIntegerParameter("size");
        HashSet set = new HashSet();
        for (int i = 0; i < size; i++)
        {
            set.add(is.readById(w));
        }
        return set;
    }
}
