/*
 * Turns a name into a four-character Soundex code: the first character is kept in uppercase, then
 * digits are written for consonant groups, vowels and unknown characters are dropped, and zeros
 * pad the end. Constructor flags held in fields steer how H, W and a repeated first sound are
 * handled, and encode, apply and similar all route to soundex.
 */
package melsavo.transliteration.phonetic;

import melsavo.functional.Function;

public class Soundex implements PhoneticAlgorithm, Function<String, String> {
    /**
     * Put after the first letter and counted within the four characters, so "-" turns Robert into
     * R-16.
     */
    String separator;
    boolean hAndWAreVowels = false;
    boolean dontEncodeSecondIdenticalSound = true;

    public Soundex()
    {
        this("",false, true);
    }
    public Soundex(final String separator, final boolean hAndWAreVowels, final boolean dontEncodeSecondIdenticalSound)
    {
        this.separator = separator;
        this.hAndWAreVowels = hAndWAreVowels;
        this.dontEncodeSecondIdenticalSound = dontEncodeSecondIdenticalSound;
    }

    @Override
    public String encode(final String name) {
        return soundex(name, separator, hAndWAreVowels, dontEncodeSecondIdenticalSound);
    }

    // Shared default instance
    public static final Soundex SOUNDEX = new Soundex();

    @Override
    public String apply(String x)
    {
        return encode(x);
    }

    private static char getCode(final char c, final char previous, final boolean hAndWAreVowels)
    {
        switch (c)
        {
            // BPFV => 1
            case 'B':
            case 'F':
            case 'P':
            case 'V':
                return '1';

            // CGJKQSXZ => 2
            case 'C':
            case 'G':
            case 'J':
            case 'K':
            case 'Q':
            case 'S':
            case 'X':
            case 'Z':
                return '2';

            // DT => 3
            case 'D' :
            case 'T':
                return '3';

            // L => 4
            case 'L':
                return '4';

            // MN => 5
            case 'M':
            case 'N':
                return '5';

            // R => 6
            case 'R':
                return '6';

            // HW => vowel, or the previous code
            case 'H':
            case 'W':
                // Returning previous reads as a repeat, so H or W is skipped and the sounds on
                // either side merge: Ashcraft gives A261, or A226 when H and W count as vowels.
                return hAndWAreVowels ? ((char)0) : previous;

            // A, E, I, O, U, Y => vowel
            default:
                // ignore unknown chars as defined by the spec
                return ((char)0);
        }
    }

    private static String soundex(final String s, final String separator, final boolean hAndWAreVowels, final boolean dontEncodeSecondIdenticalSound)
    {
        final String upper = s.toUpperCase();
        // Empty input makes charAt(0) throw, and the first character stays uncoded.
        String code = ""+upper.charAt(0)+separator; // Return value
        // '7' is never a code, so when the flag is off the first coded letter is always kept.
        char previous = '7';

        // Seeding previous with the first letter's code drops a second letter with the same code:
        // Pfister gives P236, or P123 with the flag off.
        if (dontEncodeSecondIdenticalSound) {
            previous = getCode(upper.charAt(0), '7', hAndWAreVowels);
        }

        for (int i = 1; i<upper.length(); i++)
        {
            char current = getCode(upper.charAt(i), previous, hAndWAreVowels);

            // ignore vowels/unknown in the general case
            if (current != ((char)0)) {
                // if the current char encodes to the same digit as the previous: skip it
                if (current != previous)
                {
                    code += current;
                }
            }

            // A vowel resets previous to zero, so the second R in Robert is kept, giving R163.
            previous = current;
        }

        // The result is always exactly four characters: Lee becomes L000.
        return (code+"0000").substring(0,4);
    }

    @Override
    public boolean similar(final String s1, final String s2)
    {
        return encode(s1).equals(encode(s2));
    }
}
