/*
 * Turns each syllable record from the shared kana scanner into Latin letters. The static parse
 * builds a parser for one string and runs it, and buildSyllable is then called once per record in
 * order. It maps the scanner's internal consonant codes to spellings, then applies palatalization,
 * gemination, vowel doubling and a trailing n.
 */
package melsavo.i18n.transliteration.japanese;

/**
 *  Converts Japanese kana into ASCII Hepburn transliteration (long vowels are doubled).
 */
public class AsciiHepburnKanaParser extends KanaParser {

    /**
     *  Parses the kana string into ASCII Hepburn transliteration.
     *  Won't work for kanji.
     *  @param kana    string to parse
     *  @return        transliteration
     *  @throws IllegalArgumentException if the argument string is not kana
     */
    public static final String parse(String kana) {
        return new AsciiHepburnKanaParser(kana).parse();
    }

    public AsciiHepburnKanaParser(String s) {
        super(s);
    }

    @Override
    protected String buildSyllable(boolean geminated, char consonant, boolean soft, char vowel, boolean longVowel, boolean nn) {
        // A vowel of 'n' marks a standalone syllabic n record, so the consonant and flags are
        // ignored and a single n is written.
        if (vowel == 'n'){
            return "n";
        }

        // '!' is a small tsu that had nothing after it able to double, and it is written as h.
        if (consonant == '!')
            return "h";

        String consonantS = Character.toString(consonant);
        if (consonant == '_')
            consonantS = "ng";
        if (consonant == 'Y')
            consonantS = "'y";
        if (consonant == 'T')
            consonantS = "ts";
        if (consonant == 'D')
            consonantS = "z";
        if (consonant == ' ')
            consonantS = "";

        // Palatalization, for example: s with soft and vowel a gives "sh"+"a", k gives "ky"+"a".
        // An i vowel already carries the y sound, so default consonants get no y before i.
        if (soft) {
            switch (consonant) {
                case 'c':
                case 't':
                    consonantS = "ch";
                    break;
                case 's':
                    consonantS = "sh";
                    break;
                case 'd':
                case 'z':
                    consonantS = "j";
                    break;
                case 'Y':
                case 'y':
                    break;
                default:
                    if (vowel != 'i')
                        consonantS = consonantS+'y';
            }
        }

        // Gemination repeats the first letter, so "sh" becomes "ssh" and "ts" becomes "tts", but
        // "ch" becomes "tch".
        if (geminated) {
            if ("ch".equals(consonantS))
                consonantS = "tch";
            else if ("".equals(consonantS))
                consonantS = "";
            else
                consonantS = consonantS.charAt(0) + consonantS;
        }

        // A long vowel is doubled and nn then appends n, so k, o, long, nn yields "koon".
        String vowelS = Character.toString(vowel);
        if (longVowel)
            vowelS = vowelS + vowelS;

        if (nn){
            vowelS = vowelS + "n";
        }

        return consonantS + vowelS;
    }
}
