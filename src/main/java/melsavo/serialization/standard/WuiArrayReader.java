/*
 * Rebuilds an array of any reference component type for the "array" tag. Each read path takes the
 * size, then the class parameter, and resolves the class through ArrayReader.classForName. It
 * creates the array and fills it in index order, with readObject or with readById against the
 * given collection. Unlike ArrayReader, it does not require WithUniqueId elements and does not
 * push the array onto the stream.
 */
package melsavo.serialization.standard;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.Collection;

import melsavo.serialization.ModelObjectInputStream;
import melsavo.serialization.Reader;
import melsavo.serialization.WithUniqueId;

/**
 * Deserializes object arrays.
 */
public class WuiArrayReader implements Reader
{
    @Override
    public String getId()
    {
        return "array";
    }

    @Override
    public Object read(ModelObjectInputStream is) throws IOException
    {
        int size = is.readIntegerParameter("size");
        String clazz = is.readStringParameter("class");
        // The size is checked before allocation, because Array.newInstance would otherwise throw
        // an unchecked NegativeArraySizeException.
        if (size < 0)
        {
            throw new IOException("Invalid array size: " + size);
        }
        Object[] l;
        try
        {
            // classForName never yields a primitive class, so the new array is always an Object[].
            // A name such as "int[]" gives an int[][], whose elements are int arrays.
            l = (Object[]) Array.newInstance(ArrayReader.classForName(clazz), size);
        }
        catch (ClassNotFoundException ex)
        {
            throw new IOException(ex);
        }
        for (int i = 0; i < size; i++)
        {
            // An element whose runtime type does not fit the component class makes this store
            // throw ArrayStoreException.
            l[i] = is.readObject();
        }
        return l;
    }

    @Override
    public Object readById(ModelObjectInputStream is, Collection<? extends WithUniqueId> w) throws IOException
    {
        int size = is.readIntegerParameter("size");
        String clazz = is.readStringParameter("class");
        if (size < 0)
        {
            throw new IOException("Invalid array size: " + size);
        }
        Object[] l;
        try
        {
            // Resolving and allocating the array mirrors read, so a change to one path should be
            // made in the other as well.
            l = (Object[]) Array.newInstance(ArrayReader.classForName(clazz), size);
        }
        catch (ClassNotFoundException ex)
        {
            throw new IOException(ex);
        }
        for (int i = 0; i < size; i++)
        {
            l[i] = is.readById(w);
        }
        return l;
    }
}
