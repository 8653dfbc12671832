/*
 * Writes a TreeSet as a <tree-set> element: the size parameter, then each element in the set's
 * sorted order. write sends full objects through oos.write, and writeId sends them through
 * oos.writeId.
 */
package melsavo.serialization.standard;

import java.io.IOException;
import java.util.TreeSet;

import melsavo.serialization.ModelObjectOutputStream;
import melsavo.serialization.Writer;

/**
 * Serializes tree sets.
 */
public class TreeSetWriter implements Writer<TreeSet>
{
    @Override
    public void write(ModelObjectOutputStream oos, TreeSet o) throws IOException
    {
        oos.writeOpeningTag("<tree-set>");
        // The count goes first so that TreeSetReader knows how many elements to read.
        oos.writeParameter("size", o.size());
        for (Object element : o)
        {
            oos.write(element);
        }
        oos.writeClosingTag("</tree-set>");
    }

    @Override
    public void writeId(ModelObjectOutputStream oos, TreeSet o) throws IOException
    {
        oos.writeOpeningTag("<tree-set>");
        oos.writeParameter("size", o.size());
        for (Object element : o)
        {
            oos.writeId(element);
        }
        oos.writeClosingTag("</tree-set>");
    }
}
