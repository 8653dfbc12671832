/*
 * Writes a boolean array as a <boolean-array> element, with the size parameter first and then each
 * value in index order. writeId delegates to write, because booleans carry no identity to refer
 * to.
 */
package melsavo.serialization.standard;

import java.io.IOException;

import melsavo.serialization.ModelObjectOutputStream;
import melsavo.serialization.Writer;

/**
 * Serializes boolean arrays.
 */
public class BooleanArrayWriter implements Writer<boolean[]>
{
    @Override
    public void write(ModelObjectOutputStream oos, boolean[] o) throws IOException
    {
        oos.writeOpeningTag("<boolean-array>");
        oos.writeParameter("size", o.length);
        for (int i = 0; i < o.length; i++)
        {
            oos.write(o[i]);
        }
        oos.writeClosingTag("</boolean-array>");
    }

    @Override
    public void writeId(ModelObjectOutputStream oos, boolean[] o) throws IOException
    {
        write(oos, o);
    }
}
