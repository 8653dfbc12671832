/*
 * Writes a List as a <list> element: the size parameter, then each element by index from 0 upward.
 * write sends full objects through oos.write, and writeId sends them through oos.writeId.
 */
package melsavo.serialization.standard;

import java.io.IOException;
import java.util.List;

import melsavo.serialization.ModelObjectOutputStream;
import melsavo.serialization.Writer;

/**
 * Serializes lists.
 */
public class ListWriter implements Writer<List>
{
    @Override
    public void write(ModelObjectOutputStream oos, List o) throws IOException
    {
        oos.writeOpeningTag("<list>");
        // The count goes first so that the reader knows how many elements follow.
        oos.writeParameter("size", o.size());
        for (int i = 0; i < o.size(); i++)
        {
            oos.write(o.get(i));
        }
        oos.writeClosingTag("</list>");
    }

    @Override
    public void writeId(ModelObjectOutputStream oos, List o) throws IOException
    {
        oos.writeOpeningTag("<list>");
        oos.writeParameter("size", o.size());
        for (int i = 0; i < o.size(); i++)
        {
            oos.writeId(o.get(i));
        }
        oos.writeClosingTag("</list>");
    }
}
