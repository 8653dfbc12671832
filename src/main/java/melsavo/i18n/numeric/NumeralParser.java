/*
 * Declares turning a numeral written as words into a long.
 */
package melsavo.i18n.numeric;

public interface NumeralParser {

    public long fromWords(String words);
}
