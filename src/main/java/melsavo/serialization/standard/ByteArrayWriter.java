/*
 * Writes a byte array as a <byte-array> element holding the size parameter and then one integer
 * per byte. writeId delegates to write.
 */
package melsavo.serialization.standard;

import java.io.IOException;

import melsavo.serialization.ModelObjectOutputStream;
import melsavo.serialization.Writer;

/**
 * Serializes byte arrays.
 */
public class ByteArrayWriter implements Writer<byte[]>
{
    @Override
    public void write(ModelObjectOutputStream oos, byte[] a) throws IOException
    {
        oos.writeOpeningTag("<byte-array>");
        oos.writeParameter("size", a.length);
        for (int i = 0; i < a.length; i++)
        {
            // The mask yields the unsigned value from 0 to 255, so a byte of -1 goes out as 255.
            oos.write(0xff & a[i]);
        }
        oos.writeClosingTag("</byte-array>");
    }

    @Override
    public void writeId(ModelObjectOutputStream oos, byte[] o) throws IOException
    {
        write(oos, o);
    }
}
