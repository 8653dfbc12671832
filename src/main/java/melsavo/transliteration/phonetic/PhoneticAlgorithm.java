/*
 * Contract pairing an encode method with a two-string similarity test.
 */
package melsavo.transliteration.phonetic;

public interface PhoneticAlgorithm {
    public String encode(final String name);
    public boolean similar(final String s1, final String s2);
}
