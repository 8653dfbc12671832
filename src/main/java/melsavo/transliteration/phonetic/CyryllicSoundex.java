package melsavo.transliteration.phonetic;

import melsavo.functional.Function;

/**
 * Soundex-style code for Cyrillic names. Every consonant class, the first letter included, is
 * written as a letter code, and the result is always five characters. E.g. "Иван" gives B and N,
 * padded to "BN000".
 */
public class CyryllicSoundex implements PhoneticAlgorithm, Function<String, String> {

    boolean dontEncodeSecondIdenticalSound = true;

    public CyryllicSoundex()
    {
        this(false);
    }
    public CyryllicSoundex(final boolean dontEncodeSecondIdenticalSound)
    {
        this.dontEncodeSecondIdenticalSound = dontEncodeSecondIdenticalSound;
    }
    @Override
    public String encode(final String name) {
        return encode(name, dontEncodeSecondIdenticalSound);
    }

    // Shared default instance
    public static final CyryllicSoundex SOUNDEX = new CyryllicSoundex();

    @Override
    public String apply(String x)
    {
        return encode(x);
    }

    /**
     * Expects uppercase input. Other vowels, lowercase letters and non-Cyrillic characters give
     * char 0, which encode skips.
     */
    private static char getCode(final char c)
    {
        switch (c)
        {
            // ЂЃЋЌДТ => T
            case '\u0402':  // Ђ
            case '\u0403':  // Ѓ
            case '\u040B':  // Ћ
            case '\u040C':  // Ќ
            case '\u0414':  // Д
            case '\u0422':  // Т
                return 'T';

            // ЅЗСЦ => S
            case '\u0405':  // Ѕ
            case '\u0417':  // З
            case '\u0421':  // С
            case '\u0426':  // Ц
                return 'S';

            // ЉЛ => L
            case '\u0409':  // Љ
            case '\u041B':  // Л
                return 'L';

            // ЊМН => N
            case '\u040A':  // Њ
            case '\u041C':  // М
            case '\u041D':  // Н
                return 'N';

            // ЎБВПФ => B
            case '\u040E':  // Ў
            case '\u0411':  // Б
            case '\u0412':  // В
            case '\u041F':  // П
            case '\u0424':  // Ф
                return 'B';

            // ЏЖЧШЩ => X
            case '\u040F':  // Џ
            case '\u0416':  // Ж
            case '\u0427':  // Ч
            case '\u0428':  // Ш
            case '\u0429':  // Щ
                return 'X';

            // ГКХ => C
            case '\u0413':  // Г
            case '\u041A':  // К
            case '\u0425':  // Х
                return 'C';

            // Р => R
            case '\u0420':  // Р
                return 'R';

            // УЮ => U
            case '\u0423':  // У
            case '\u042E':  // Ю
                return 'U';
            default:
                // ignore vowels and unknown chars
                return ((char)0);
        }
    }

    private static String encode(final String s, final boolean dontEncodeSecondIdenticalSound)
    {
        String code = ""; // Return value
        // '7' is never a returned code, so the first coded letter is always written.
        char previous = '7';

        // A null name throws NullPointerException here.
        final String upper = s.toUpperCase();

        for (int i = 0; i<upper.length(); i++)
        {
            char current = getCode(upper.charAt(i));

            // ignore vowels/unknown in the general case
            if (current != 0) {
                // if the current char encodes to the same code as the previous: skip it
                if (current != previous)
                {
                    code += current;
                }
            }

            // This is stored even when current is 0, so a vowel between two equal codes lets the
            // second one through: "ТАТ" gives "TT000", but "ДТ" gives "T0000".
            previous = current;
        }

        // Pads with zeros and cuts to exactly five characters; an empty name gives "00000".
        return (code+"00000").substring(0,5);
    }

    @Override
    public boolean similar(final String s1, final String s2)
    {
        return encode(s1).equals(encode(s2));
    }
}
