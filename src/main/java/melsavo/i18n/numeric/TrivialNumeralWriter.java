/*
 * Writes a number as decimal digits via Long.toString, ignoring kase.
 */
package melsavo.i18n.numeric;

public class TrivialNumeralWriter implements NumeralWriter {

    @Override
    public String toWord(long number, int kase) {
        return Long.toString(number);
    }
}
