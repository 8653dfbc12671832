/*
 * Declares writing a long as words, given an int kase.
 */
package melsavo.i18n.numeric;

public interface NumeralWriter {

    public String toWord(long number, int kase);

}
