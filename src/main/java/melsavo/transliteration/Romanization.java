/*
 * Declares romanize, which takes no input and returns null.
 */
package melsavo.transliteration;

public class Romanization {

    public static String romanize()
    {
        return null;
    }
}
