/*
 * Encodes each syllable record from the shared kana scanner as characters from the Unicode Braille
 * Patterns block. buildSyllable assembles up to four six-dot cells in a fixed order. First comes a
 * prefix cell for gemination, palatalization, voicing or half-voicing, then a main cell that
 * combines consonant and vowel dots. Optional cells for a long vowel and a following n come last.
 * Each cell is a bit mask added to the block's base code point, and cells whose mask is zero are
 * left out.
 */
package melsavo.i18n.transliteration.japanese;

/**
 *  Converts Japanese kana into Braille Japanese.
 */
public class BrailleKanaParser extends KanaParser{

    /**
     * Adding a six-bit mask to this first code point of the Braille Patterns block selects the
     * cell whose raised dots match the set bits.
     */
    public static final char BASE_BRAILLE = 0x2800;

    public BrailleKanaParser(String string) {
        super(string);
    }

    @Override
    protected String buildSyllable(boolean geminated, char consonant, boolean soft, char vowel, boolean longVowel, boolean nn) {
        int before = 0;
        int main = 0;
        int after1 = 0;
        int after2 = 0;

        if (geminated)
            before |= 0b000010;

        // The scanner sets soft on every i syllable, so palatalization is marked only for other
        // vowels to keep plain i syllables unmarked.
        if (soft && vowel != 'i')
            before |= 0b001000;

        // Prefix bits are ORed into one cell, so a geminated, palatalized, voiced syllable
        // combines all three marks in a single prefix character.
        switch (consonant) {
            case 'g':
            case 'z':
            case 'd':
            case 'D':
            case 'b':
            case 'v':
                before |= 0b010000;
                break;
            case 'p':
                before |= 0b100000;
                break;
            case 'f':
                // f takes no prefix before u; with any other vowel it adds 0b100010.
                if (vowel != 'u')
                    before |= 0b100010;
                break;
        }

        // The main cell ORs consonant dots from this switch with vowel dots from the next one; k
        // with a gives 0b100000 | 0b000001 = 0b100001.
        switch (consonant) {
            case 'k':
            case 'g':
                main |= 0b100000;
                break;
                
            case 's':
            case 'z':
                main |= 0b110000;
                break;

            case 't':
            case 'd':
            case 'T':
            case 'D':
                main |= 0b010100;
                break;

            case 'n':
                main |= 0b000100;
                break;

            case 'h':
            case 'f':
            case 'b':
            case 'p':
                main |= 0b100100;
                break;

            case 'm':
                main |= 0b110100;
                break;

            case 'r':
                main |= 0b010000;
                break;
        }


        switch (vowel) {
            case 'a':
                main |= 0b000001;
                break;
            case 'i':
                main |= 0b000011;
                break;
            case 'u':
                main |= 0b001001;
                break;
            case 'e':
                main |= 0b001011;
                break;
            case 'o':
                main |= 0b001010;
                break;
        }

        // The w and y rows assign the whole main cell for the listed vowels, overwriting the bits
        // set above. Vowels that are not listed keep the combined value, which for w and y holds
        // only vowel bits, since neither consonant sets any.
        switch (consonant) {
            case 'w':
                switch (vowel) {
                    case 'a':
                        main = 0b000100;
                        break;
                    case 'i':
                        main = 0b000110;
                        break;
                    case 'e':
                        main = 0b010110;
                        break;
                    case 'o':
                        main = 0b010100;
                        break;
                }
                break;
            case 'y':
            case 'Y':
                switch (vowel) {
                    case 'a':
                        main = 0b001100 ;
                        break;
                    case 'u':
                        main = 0b101100 ;
                        break;
                    case 'o':
                        main = 0b011100 ;
                        break;
                }
                break;         
        }


        // Fixed cells are appended after the main cell for a long vowel and for a following n.
        if (longVowel)
            after1 = 0b010010;

        if (nn)
            after2 = 0b110100;
        
        // Cells go out as prefix, main, long vowel, n. A syllabic n record (consonant n, vowel n,
        // nn set) gives main 0b000100 plus the 0b110100 n cell, so two characters.
        StringBuilder sb = new StringBuilder();
        if (before != 0)
            sb.append((char)(before+BASE_BRAILLE));
        if (main != 0)
            sb.append((char)(main+BASE_BRAILLE));
        if (after1 != 0)
            sb.append((char)(after1+BASE_BRAILLE));
        if (after2 != 0)
            sb.append((char)(after2+BASE_BRAILLE));
        
        return sb.toString();
    }
}
