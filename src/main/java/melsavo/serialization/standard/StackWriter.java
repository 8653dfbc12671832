/*
 * Writes a Stack as a <stack> element: the size parameter, then each element by index from 0. That
 * runs from the bottom of the stack to its top. write sends full objects, and writeId sends them
 * through oos.writeId.
 */
package melsavo.serialization.standard;

import java.io.IOException;
import java.util.Stack;

import melsavo.serialization.ModelObjectOutputStream;
import melsavo.serialization.Writer;

/**
 * Serializes stacks.
 */
public class StackWriter implements Writer<Stack>
{
    @Override
    public void write(ModelObjectOutputStream oos, Stack o) throws IOException
    {
        oos.writeOpeningTag("<stack>");
        // size is also re-read on each pass of the loop, so the stack must not change while it is
        // being written.
        oos.writeParameter("size", o.size());
        for (int i = 0; i < o.size(); i++)
        {
            oos.write(o.get(i));
        }
        oos.writeClosingTag("</stack>");
    }

    @Override
    public void writeId(ModelObjectOutputStream oos, Stack o) throws IOException
    {
        oos.writeOpeningTag("<stack>");
        oos.writeParameter("size", o.size());
        for (int i = 0; i < o.size(); i++)
        {
            oos.writeId(o.get(i));
        }
        oos.writeClosingTag("</stack>");
    }
}
