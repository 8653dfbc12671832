/*
 * Rebuilds a TreeSet for the "tree-set" tag. The size parameter gives how many elements follow,
 * and each one is read with readObject, or with readById against the given collection.
 */
package melsavo.serialization.standard;

import java.io.IOException;
import java.util.Collection;
import java.util.TreeSet;

import melsavo.serialization.ModelObjectInputStream;
import melsavo.serialization.Reader;
import melsavo.serialization.WithUniqueId;

/**
 * Deserializes tree sets.
 */
public class TreeSetReader implements Reader
{
    @Override
    public String getId()
    {
        return "tree-set";
    }

    @Override
    public Object read(ModelObjectInputStream is) throws IOException
    {
        int size = is.readIntegerParameter("size");
        // The set uses natural ordering, so every element read must be Comparable with the others.
        // Equal elements collapse, which can leave fewer than size entries.
        TreeSet set = new TreeSet();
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
        TreeSet set = new TreeSet();
        for (int i = 0; i < size; i++)
        {
            set.add(is.readById(w));
        }
        return set;
    }
}
