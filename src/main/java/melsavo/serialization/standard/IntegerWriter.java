/*
 * Writes an Integer as an <integer> element wrapping its int value. writeId delegates to write.
 */
package melsavo.serialization.standard;

import java.io.IOException;

import melsavo.serialization.ModelObjectOutputStream;
import melsavo.serialization.Writer;

/**
 * Serializes integers.
 */
public class IntegerWriter implements Writer<Integer>
{
    @Override
    public void write(ModelObjectOutputStream oos, Integer o) throws IOException
    {
        oos.writeOpeningTag("<integer>");
        // The cast unboxes the value, so a null Integer throws NullPointerException here.
        oos.write((int) o);
        oos.writeClosingTag("</integer>");
    }

    @Override
    public void writeId(ModelObjectOutputStream oos, Integer o) throws IOException
    {
        write(oos, o);
    }
}
