/*
 * Rebuilds a typed array whose elements implement WithUniqueId. Both read paths take the size
 * parameter, then the class parameter, and build an empty array of that component type through
 * newArray. They register the array with the stream through pushArray while its elements are read,
 * and call popArray once it is filled. read takes each element from readObject, while readById
 * resolves each one against the given collection. classForName turns a type name, including one
 * with trailing "[]" pairs, into a Class, and WuiArrayReader uses it too.
 */
package melsavo.serialization.standard;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.Collection;

import melsavo.serialization.ModelObjectInputStream;
import melsavo.serialization.Reader;
import melsavo.serialization.WithUniqueId;

/**
 * Deserializes arrays of {@link WithUniqueId}s.
 */
public class ArrayReader implements Reader
{
    @Override
    public String getId()
    {
        return "w-array";
    }

    @Override
    public Object read(ModelObjectInputStream is) throws IOException
    {
        // The size parameter is read before the class parameter, and readById reads them in the
        // same order.
        int size = is.readIntegerParameter("size");
        String clazz = is.readStringParameter("class");
        WithUniqueId[] l = newArray(clazz, size);
        // The array goes to the stream before any element is read and comes off only after the
        // last one, so pushArray and popArray must stay paired around the loop.
        is.pushArray(l);
        for (int i = 0; i < size; i++)
        {
            l[i] = (WithUniqueId) is.readObject();
        }
        is.popArray();
        return l;
    }

    /**
     * A negative size is rejected up front, because Array.newInstance would otherwise throw an
     * unchecked NegativeArraySizeException; a size of 0 gives an empty array.
     */
    private static WithUniqueId[] newArray(String clazz, int size) throws IOException
    {
        if (size < 0)
        {
            throw new IOException("Invalid array size: " + size);
        }
        Class componentType;
        try
        {
            componentType = classForName(clazz);
        }
        catch (ClassNotFoundException ex)
        {
            // Wrapping keeps the method's only checked failure an IOException.
            throw new IOException(ex);
        }
        // An array type name such as "Foo[]" resolves to an array class, which does not implement
        // WithUniqueId, so it is rejected here as well.
        if (!WithUniqueId.class.isAssignableFrom(componentType))
        {
            throw new IOException("Not a WithUniqueId class: " + clazz);
        }
        return (WithUniqueId[]) Array.newInstance(componentType, size);
    }

    /**
     * The seven primitive array names map straight to their class literals, since Class.forName
     * does not take names such as "int[]". Any other name ending in "[]" loses one "[]" and is
     * resolved recursively, and the class of a zero-length array of the result is returned:
     * "int[][]" becomes int[] and then int[][]. A plain name is loaded through the class loader of
     * ArrayReader, without running static initializers.
     */
    public static Class classForName(String className) throws ClassNotFoundException
    {
        if ("char[]".equals(className))
        {
            return char[].class;
        }
        else if ("int[]".equals(className))
        {
            return int[].class;
        }
        else if ("short[]".equals(className))
        {
            return short[].class;
        }
        else if ("byte[]".equals(className))
        {
            return byte[].class;
        }
        else if ("long[]".equals(className))
        {
            return long[].class;
        }
        else if ("float[]".equals(className))
        {
            return float[].class;
        }
        else if ("double[]".equals(className))
        {
            return double[].class;
        }
        else if (className.endsWith("[]"))
        {
            return Array.newInstance(classForName(className.substring(0, className.length() - 2)), 0).getClass();
        }
        else
        {
            return Class.forName(className, false, ArrayReader.class.getClassLoader());
        }
    }

    @Override
    public Object readById(ModelObjectInputStream is, Collection<? extends WithUniqueId> w) throws IOException
    {
        int size = is.readIntegerParameter("size");
        String clazz = is.readStringParameter("class");
        WithUniqueId[] l = newArray(clazz, size);
        is.pushArray(l);
        for (int i = 0; i < size; i++)
        {
            l[i] = (WithUniqueId) is.readById(w);
        }
        is.popArray();
        return l;
    }
}
