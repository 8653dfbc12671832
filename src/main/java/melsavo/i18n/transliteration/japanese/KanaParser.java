/*
 * Splits a kana string into per-syllable records and hands each one to a subclass to render. parse
 * walks the input once and looks up each character's type, consonant and vowel by its offset from
 * the first hiragana. It then dispatches to push methods that either open a new record at index or
 * modify the previous one (small kana, voicing marks, long-vowel marks, n). After a fixup pass,
 * each record goes to buildSyllable in order. The result is cached, and parse is synchronized
 * because it works through instance arrays.
 */
package melsavo.i18n.transliteration.japanese;

/**
 *  Converts Japanese kana into other forms. Kanji are not supported.
 */
public abstract class KanaParser {

    private final String kana;
    private String result;

    /**
     * These parallel arrays hold one record per slot, and index is the next free slot. They are
     * sized at twice the input length because one character can push two records.
     */
    private boolean[] geminated;
    private boolean[] nn;
    private boolean[] longVowel;
    private boolean[] soft;
    private char[] vowels;
    private char[] consonants;
    /**
     * Script of the last full kana or small tsu pushed; it is boxed so it starts null.
     * pushSmallKana compares against it to decide whether a small kana joins the previous record.
     */
    private Boolean katakana;
    private int index;
    
    /**
     *  Checks whether the specified character is kana.
     *  @param x       character to check
     *  @return        <code>true</code> if specified character is kana,
     *                <code>false</code> otherwise
     */
    public static boolean isKanaParsable(char x){
        // Accepts the block from the first small hiragana through the end of the katakana block,
        // except two code points. Because every accepted character lies in that span, the offset
        // parse computes is always a valid position in the lookup strings.
        return x >= 'ぁ' && x <= 'ヿ' && x != '゗' && x != '゘';
    }

    private static String KANA = "\u3041\u3042\u3043\u3044\u3045\u3046\u3047\u3048\u3049\u304a\u304b\u304c\u304d\u304e\u304f\u3050\u3051\u3052\u3053\u3054\u3055\u3056\u3057\u3058\u3059\u305a\u305b\u305c\u305d\u305e\u305f\u3060\u3061\u3062\u3063\u3064\u3065\u3066\u3067\u3068\u3069\u306a\u306b\u306c\u306d\u306e\u306f\u3070\u3071\u3072\u3073\u3074\u3075\u3076\u3077\u3078\u3079\u307a\u307b\u307c\u307d\u307e\u307f\u3080\u3081\u3082\u3083\u3084\u3085\u3086\u3087\u3088\u3089\u308a\u308b\u308c\u308d\u308e\u308f\u3090\u3091\u3092\u3093\u3094\u3095\u3096??\u3099\u309a\u309b\u309c\u309d\u309e\u309f\u30a0\u30a1\u30a2\u30a3\u30a4\u30a5\u30a6\u30a7\u30a8\u30a9\u30aa\u30ab\u30ac\u30ad\u30ae\u30af\u30b0\u30b1\u30b2\u30b3\u30b4\u30b5\u30b6\u30b7\u30b8\u30b9\u30ba\u30bb\u30bc\u30bd\u30be\u30bf\u30c0\u30c1\u30c2\u30c3\u30c4\u30c5\u30c6\u30c7\u30c8\u30c9\u30ca\u30cb\u30cc\u30cd\u30ce\u30cf\u30d0\u30d1\u30d2\u30d3\u30d4\u30d5\u30d6\u30d7\u30d8\u30d9\u30da\u30db\u30dc\u30dd\u30de\u30df\u30e0\u30e1\u30e2\u30e3\u30e4\u30e5\u30e6\u30e7\u30e8\u30e9\u30ea\u30eb\u30ec\u30ed\u30ee\u30ef\u30f0\u30f1\u30f2\u30f3\u30f4\u30f5\u30f6\u30f7\u30f8\u30f9\u30fa\u30fb\u30fc\u30fd\u30fe\u30ff";
    
    private static String CONSONANT_MAP = "          kgkgkgkgkgszszszszsztdtd TDtdtdnnnnnhbphbpfbphbphbpmmmmmyyyyyyrrrrrwwwwwnvkk  ........          kgkgkgkgkgszszszszsztdtd TDtdtdnnnnnhbphbpfbphbphbpmmmmmyyyyyyrrrrrwwwwwnvkkvvvv     ";

    private static String TYPE_MAP = "SBSBSBSBSBBBBBBBBBBBBBBBBBBBBBBBBBTBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBSBSBSBBBBBBSBBBBNBBB??DHDHIJY-SBSBSBSBSBBBBBBBBBBBBBBBBBBBBBBBBBTBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBSBSBSBBBBBBSBBBBNBBBBBBB.LIJK";

    private static String VOWEL_MAP = "aaiiuueeooaaiiuueeooaaiiuueeooaaii uueeooaiueoaaaiiiuuueeeoooaiueoaauuooaiueoaaieo uae          aaiiuueeooaaiiuueeooaaiiuueeooaaii uueeooaiueoaaaiiiuuueeeoooaiueoaauuooaiueoaaieo uaeaieo      ";
    /**
     *  Parses a kana string.
     *  @param string  string to parse
     *  @throws IllegalArgumentException if the argument string is not kana
     */
    public KanaParser(String string) {
        // Validation happens up front, so every later lookup offset is in range; an empty string
        // passes and parses to an empty result.
        for (int i = 0; i < string.length(); i++) {
            if (!isKanaParsable(string.charAt(i))) {
                throw new IllegalArgumentException("Not a kana string");
            }
        }
        
        this.kana = string;
    }

    /**
     * Set only once a parse completes, so later calls return the cached result.
     */
    private boolean parsed = false;

    /**
     *  Scans through the kana string and breaks it into characters'
     *  parts and builds it back into syllables. Does not convert kanji.
     *  @return  transliteration
     */
    public synchronized String parse() {
        if (this.parsed) {
            return result;
        }

        StringBuilder sb = new StringBuilder();

        // Arrays start zeroed, so consonant and vowel slots that no push writes hold the zero
        // char, and all flags start false.
        geminated = new boolean[kana.length() * 2];
        nn =  new boolean[kana.length() * 2];
        longVowel = new boolean[kana.length() * 2];
        soft = new boolean[kana.length() * 2];
        vowels = new char[kana.length() * 2];
        consonants = new char[kana.length() * 2];
        
        for (int ii = 0; ii< kana.length(); ii++) {
            char c = kana.charAt(ii);
            // id is the lookup position, and isKatakana is true from the first katakana offset
            // upward; a small hiragana a has id 0 and isKatakana false.
            int id = c - 'ぁ';
            boolean isKatakana = id >= 'ァ'-'ぁ';

            // A type letter with no case, such as '?', pushes nothing.
            switch (TYPE_MAP.charAt(id)) {
                case 'B':
                    pushBigKana(CONSONANT_MAP.charAt(id),VOWEL_MAP.charAt(id),isKatakana);
                    break;
                case 'S':
                    pushSmallKana(CONSONANT_MAP.charAt(id),VOWEL_MAP.charAt(id),isKatakana);
                    break;
                case 'T':
                    pushTsu(isKatakana);
                    break;
                case 'N':
                    pushNn(isKatakana);
                    break;
                case 'I':
                    pushIterated(isKatakana);
                    break;
                case 'D':
                    pushDakuten();
                    break;
                case 'H':
                    pushHandakuten(isKatakana);
                    break;
                case 'J':
                    pushIterated(isKatakana);
                    pushDakuten();
                    break;
                case 'L':
                    pushChouon();
                    break;
                case '-':
                case '.':
                    pushHyphen();
                    break;
                // These types each push two fixed records; K yields k+o then t+o.
                case 'Y':
                    pushBigKana('y','o',false);
                    pushBigKana('r','i',false);
                    break;
                case 'K':
                    pushBigKana('k','o',true);
                    pushBigKana('t','o',true);
                    break;
            }
            
        }
        
        // Fixup after n: a following bare vowel gets consonant apostrophe, and a following y
        // becomes 'Y'. The ASCII renderer then writes n'a and n'ya, keeping them apart from na and
        // nya.
        for (int i = 1; i < index; i++) {
            if (consonants[i] == ' ' && nn[i-1]) {
                consonants[i] = '\'';
            }
            if (consonants[i] == 'y' && nn[i-1]) {
                consonants[i] = 'Y';
            }       
        }
        
        // '-' and '2' records are written literally and skip buildSyllable; '2' comes from an
        // iteration mark at the very start.
        for (int i = 0; i < index; i++) {
            switch (consonants[i]){
                case '-':
                    sb.append("-");
                    break;
                case '2':
                    sb.append("2");
                    break;
                default:
                    sb.append(buildSyllable(geminated[i],
                                            consonants[i],
                                            soft[i],
                                            vowels[i],
                                            longVowel[i],
                                            nn[i]));
            }
        }
        // The working arrays are dropped after building, and later calls return the cache before
        // touching them.
        geminated = null;
        consonants = null;
        vowels = null;
        longVowel = null;
        nn = null;
        
        result = sb.toString();
        parsed = true;
        return result;
    }

    /**
     *  Is called when building syllables.
     *  @param geminated    true if the consonant is geminated
     *  @param consonant    syllable's first character
     *  @param soft         true if the consonant is palatalized
     *  @param vowel        kanas vowel
     *  @param longVowel    true if vowel is longened
     *  @param nn           true if the syllable is followed by "n"
     *  @return         formatted syllable
     */
    protected abstract String buildSyllable(boolean geminated, char consonant, boolean soft, char vowel, boolean longVowel, boolean nn);
  
    /**
     * Opens a new record. A pending small tsu cannot double y, w or a bare vowel, so it is flushed
     * first as its own '!' record. Every i syllable is marked soft so that a following small y
     * kana and the renderers can treat it as palatal.
     */
    private void pushBigKana(char consonant, char vowel, boolean isKatakana) {
        if (consonant == 'y' || consonant == ' ' || consonant == 'w') {
            tryToCleanTsu();
        }
        this.vowels[index] = vowel;
        this.consonants[index] = consonant;
        if (vowel == 'i') {
            this.soft[index] = true;   
        }
        this.index++;
        this.katakana = isKatakana;
    }

    /**
     * Merges a small kana into the previous record when its script matches katakana. An equal
     * vowel lengthens that record, a different one replaces its vowel, and y marks it soft, so ki
     * plus small ya gives k, a, soft. If the scripts differ, or no full kana came yet and katakana
     * is still null, the small kana becomes its own record.
     */
    private void pushSmallKana(char consonant, char vowel, boolean isKatakana) {
        if (consonant == 'y' || consonant == ' ' || consonant == 'w') {
            tryToCleanTsu();
        }
        if (!Boolean.valueOf(isKatakana).equals(katakana)) {
            pushBigKana(consonant, vowel, isKatakana);
            return;
        }
        if (vowel == this.vowels[index - 1]) {
            this.longVowel[index - 1] = true;
        } else {
            this.vowels[index - 1] = vowel;
        }
        if (consonant == 'y') {
            this.soft[index - 1] = true;
        }
    }
    
    /**
     * Marks the next slot as geminated without advancing index, so the next full kana fills that
     * slot and keeps the flag. A second tsu first flushes the earlier one as '!'.
     */
    private void pushTsu(boolean isKatakana) {
        tryToCleanTsu();
        this.katakana = isKatakana;
        this.geminated[index] = true;
    }
    
    /**
     * An n sets the trailing-n flag on the previous record. It opens its own n/n record only at
     * the start or after another n, so ka, n, n gives ka with nn followed by a standalone n.
     */
    private void pushNn(boolean isKatakana) {
        tryToCleanTsu();
        if (index == 0 || nn[index - 1]) {
            this.consonants[index] = 'n';
            this.vowels[index] = 'n';
            this.nn[index] = true;
            this.index++;
        } else{
            this.nn[index-1] = true;
        } 
    }

    /**
     * Half-voicing rewrites the consonant of the previous record (index-1, which must exist) and
     * leaves unlisted consonants unchanged. Codes such as '_' and 'l' are interpreted only by
     * renderers; the ASCII one writes '_' as "ng".
     */
    private void pushHandakuten(boolean isKatakana) {
        switch (consonants[index-1]) {
            case 'f':
                consonants[index-1] = 'p';
                break;
            case 'b':
                consonants[index-1] = 'p';
                break;
            case 'h':
                consonants[index-1] = 'p';
                break;
            case 'w':
                consonants[index-1] = 'v';
                break;
            case 's':
                consonants[index-1] = 'c';
                break;
            case 'T':
                consonants[index-1] = 't';
                break;
            case 'k':
                consonants[index-1] = '_';
                break;
            case 'r':
                consonants[index-1] = 'l';
                break;
        }
    }
    
    /**
     * Voicing rewrites the previous consonant the same way, e.g. t to d and T to D. A bare u
     * becomes v, and other bare vowels stay as they are.
     */
    private void pushDakuten() {
        switch (consonants[index-1]) {
            case 'k':
                consonants[index-1] = 'g';
                break;
            case 'f':
                consonants[index-1] = 'b';
                break;
            case 'p':
                consonants[index-1] = 'b';
                break;
            case 'h':
                consonants[index-1] = 'b';
                break;
            case 'w':
                consonants[index-1] = 'v';
                break;
            case 's':
                consonants[index-1] = 'z';
                break;
            case 't':
                consonants[index-1] = 'd';
                break;
            case 'T':
                consonants[index-1] = 'D';
                break;
            case ' ':
                if (vowels[index-1] == 'u') {
                    consonants[index-1] = 'v';
                }
                break;
        }
    }
    
    /**
     * Copies the previous record's consonant, vowel, soft and long flags into a new one, without
     * gemination or n. After an n it repeats the n instead, and at the start it writes a literal
     * '2' record. J follows this with pushDakuten to voice the copy.
     */
    private void pushIterated(boolean isKatakana){
        tryToCleanTsu();
        if (index == 0) {
            consonants[0] = '2';
            index++;
        } else if (nn[index - 1]) {
            pushNn(isKatakana);
        } else {
            consonants[index] = consonants[index - 1];
            vowels[index] = vowels[index - 1];
            soft[index] = soft[index - 1];
            longVowel[index] = longVowel[index - 1];
            index++;
        }
    }
    
    /**
     * A long-vowel mark lengthens the previous record. At the start or after an n there is no
     * vowel to lengthen, so a literal '-' record is written.
     */
    private void pushChouon() {
        tryToCleanTsu();
        if (index == 0 || nn[index - 1]) {
            consonants[index] = '-';
            index++;
        } else {
           longVowel[index - 1] = true;
        }
    }
    
    /**
     * Separators always become a '-' record, which parse writes literally.
     */
    private void pushHyphen() {
        tryToCleanTsu();
        this.consonants[index] = '-';
        this.index++;
    }
    
    /**
     * Flushes a small tsu whose slot was never filled: the slot becomes a '!' record that stays
     * geminated, and index advances so the next push starts a fresh slot.
     */
    private void tryToCleanTsu(){
        if(geminated[index]){
            this.consonants[index] = '!';
            this.index++;
        }  
    }
}
