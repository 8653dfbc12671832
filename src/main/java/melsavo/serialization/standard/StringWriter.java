/*
 * Writes a String through the stream's own string encoding. write and writeId give the same
 * output, since a string is always written by value.
 */
package melsavo.serialization.standard;

import java.io.IOException;

import melsavo.serialization.ModelObjectOutputStream;
import melsavo.serialization.Writer;

/**
 * Serializes strings.
 */
public class StringWriter implements Writer<String>
{
    @Override
    public void write(ModelObjectOutputStream oos, String o) throws IOException
    {
        oos.writeString(o);
    }

    @Override
    public void writeId(ModelObjectOutputStream oos, String o) throws IOException
    {
        oos.writeString(o);
    }
}
