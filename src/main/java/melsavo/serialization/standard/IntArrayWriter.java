/*
 * Writes an int array as an <int-array> element holding the size parameter and then each value in
 * index order. writeId delegates to write.
 */
package melsavo.serialization.standard;

import java.io.IOException;

import melsavo.serialization.ModelObjectOutputStream;
import melsavo.serialization.Writer;

/**
 * Serializes int arrays.
 */
public class IntArrayWriter implements Writer<int[]>
{
    @Override
    public void write(ModelObjectOutputStream oos, int[] o) throws IOException
    {
        oos.writeOpeningTag("<int-array>");
        oos.writeParameter("size", o.length);
        for (int i = 0; i < o.length; i++)
        {
            oos.write(o[i]);
        }
        oos.writeClosingTag("</int-array>");
    }

    @Override
    public void writeId(ModelObjectOutputStream oos, int[] o) throws IOException
    {
        write(oos, o);
    }
}
