/*
 * Reads translations from a file by opening it as an input stream.
 */
package melsavo.i18n;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class FileI18n extends StreamI18n {

    public FileI18n(File f) throws FileNotFoundException {
        super(new FileInputStream(f));
    }

}
