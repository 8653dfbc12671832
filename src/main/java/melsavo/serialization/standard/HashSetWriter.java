/*
 * Writes a HashSet as a <hash-set> element: the size parameter, then each element. write sends
 * full objects through oos.write, and writeId sends them through oos.writeId. Elements go out in
 * the set's iteration order, which HashSet leaves unspecified.
 */
package melsavo.serialization.standard;

import java.io.IOException;
import java.util.HashSet;

import melsavo.serialization.ModelObjectOutputStream;
import melsavo.serialization.Writer;

/**
 * Serializes hash sets.
 */
public class HashSetWriter implements Writer<HashSet>
{
    @Override
    public void write(ModelObjectOutputStream oos, HashSet o) throws IOException
    {
        oos.writeOpeningTag("<hash-set>");
        // The count goes first so that HashSetReader knows how many elements to read.
        oos.writeParameter("size", o.size());
        for (Object element : o)
        {
            oos.write(element);
        }
        oos.writeClosingTag("</hash-set>");
    }

    @Override
    public void writeId(ModelObjectOutputStream oos, HashSet o) throws IOException
    {
        oos.writeOpeningTag("<hash-set>");
        oos.writeParameter("size", o.size());
        for (Object element : o)
        {
            oos.writeId(element);
        }
        oos.writeClosingTag("</hash-set>");
    }
}
