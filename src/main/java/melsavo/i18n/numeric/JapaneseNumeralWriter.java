/*
 * Writes a number through IntegerFormatting.toJapaneseString, ignoring the kase argument.
 */
package melsavo.i18n.numeric;

import melsavo.formatting.IntegerFormatting;

public class JapaneseNumeralWriter implements NumeralWriter {

    @Override public String toWord(long number, int kase) {
        return IntegerFormatting.toJapaneseString(number);
    }
}
