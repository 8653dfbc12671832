package melsavo.transliteration;

import java.util.HashMap;

/**
 * Lookup table from single non-ASCII characters to ASCII replacement strings, e.g. 'ß' to "ss" and
 * 'Ч' to "CH". A value may hold several characters, and title-case digraph letters such as 'ǅ' map
 * to mixed-case values like "Dz".
 */
public class AsciiExceptions {
    /**
     * Filled once by init() and never cleared, so an empty map means init has not run yet. Keys
     * are single UTF-16 units, so a character outside the Basic Multilingual Plane cannot be a
     * key.
     */
    private static final HashMap<Character,String> asciiExceptionMap = new HashMap<>();

    /**
     * Maps every character of keys to the same value. An empty keys string adds nothing. A
     * character added again replaces its earlier value, so the later add call wins; 'Þ', for
     * example, appears in both the Greek and the Latin groups with "TH".
     */
    private static void add(final String keys, final String value)
    {
        for (int i = 0; i<keys.length(); i++)
        {
            asciiExceptionMap.put(keys.charAt(i), value);
        }
    }

    /**
     * Returns the replacement for one character, or null when it has no entry. Plain ASCII
     * characters have no entry, so callers must handle null.
     */
    public static String get(final char character)
    {
        // The check runs inside the lock, so no thread reads the table while another fills it,
        // and two threads that arrive together do not both run init.
        synchronized (asciiExceptionMap) {
            if (asciiExceptionMap.isEmpty()) {
                init();
            }
        }
        return asciiExceptionMap.get(character);
    }
    /**
     * Builds the whole table in one pass. Characters that share one add call share its value.
     * Cyrillic 'А' and Greek 'Α' look alike but are distinct characters, so each is listed and
     * both become "A".
     */
    private static void init()
    {
        // Cyrillic and Greek
        add("АΑΆ",                    "A"); // Letter A
        add("аάα",                    "a"); // Letter a
        add("БΒ",                     "B"); // Letter Be
        add("бβ",                     "b"); // Letter be
        add("Ћ",                      "C"); // Letter Tshe
        add("ћ",                      "c"); // Letter tshe
        add("ЧΧ",                     "CH"); // Letter Che
        add("чχ",                     "ch"); // Letter che
        add("ДΔ",                     "D"); // Letter De
        add("дδ",                     "d"); // Letter de
        add("Ђ",                      "DJ"); // Letter Dje
        add("Ѕ",                      "DZ"); // Letter Dze
        add("Џ",                      "DJ"); // Letter Dzhe
        add("ђ",                      "dj"); // Letter dje
        add("ѕ",                      "dz"); // Letter dze
        add("џ",                      "dj"); // Letter dzhe
        add("ЀЭЕѢΕΈ",                 "E"); // Letter E
        add("\u044d\u0435\u0450\u0463\u03b5\u03ad", "e"); // Letter e
        add("\u0424\u0472\u03a6",     "F"); // Letter Ef
        add("\u0444\u0473\u03c6",     "f"); // Letter ef
        add("ГΓ",                     "G"); // Letter Ge
        add("гγ",                     "g"); // Letter ge
        add("Ѓ",                      "GJ"); // Letter Gje (Cyrillic alphabet of Macedonia)
        add("ѓ",                      "gj"); // Letter gje (Cyrillic alphabet of Macedonia)
        add("ХҺ",                     "H"); // Letter Kha / Shha
        add("хһ",                     "h"); // Letter kha / shha
        add("ИІЍѴѶΙΗΉΊΪ",            "I"); // Letter I
        add("иіѝѵѷιηήίΐϊ",            "i"); // Letter i
        add("Ј",                      "J"); // Letter Je (pronounced as English y in "yes")
        add("ј",                      "j"); // Letter je (pronounced as English y in "yes")
        add("ΚК",                     "K"); // Letter Ka
        add("κк",                     "k"); // Letter ka
        add("Ќ",                      "KJ"); // Letter Kje (Cyrillic alphabet of Macedonia)
        add("ќ",                      "kj"); // Letter kje (Cyrillic alphabet of Macedonia)
        add("ЛΛ",                     "L"); // Letter El
        add("лλ",                     "l"); // Letter el
        add("Љ",                      "LJ"); // Letter Lje
        add("љ",                      "lj"); // Letter lje
        add("МΜ",                     "M"); // Letter Em
        add("мμ",                     "m"); // Letter em
        add("НΝ",                     "N"); // Letter En
        add("нν",                     "n"); // Letter en
        add("Њ",                      "NJ"); // Letter Nje
        add("њ",                      "nj"); // Letter nje
        add("ОѠΟΩΌΏ",                 "O"); // Letter O
        add("оѡοωόώ",                 "o"); // Letter o
        add("ПΠ",                     "P"); // Letter Pe
        add("пπ",                     "p"); // Letter pe
        add("Ψ",                      "PS"); // Letter Psi
        add("ψ",                      "ps"); // Letter psi
        add("РΡ",                     "R"); // Letter Er
        add("рρ",                     "r"); // Letter er
        add("СΣ",                     "S"); // Letter Es
        add("сσς",                    "s"); // Letter es
        add("Ш",                      "SH"); // Letter Sha
        add("ш",                      "sh"); // Letter sha
        add("Щ",                      "SHCH"); // Letter Shcha
        add("щ",                      "shch"); // Letter shcha
        add("\u0422\u03a4",           "T"); // Letter Te
        add("\u0442\u03c4",           "t"); // Letter te
        add("ÞΘ",                     "TH"); // Letter Thorn / Theta
        add("þθ",                     "th"); // Letter thorn / theta
        add("Ц",                      "TS"); // Letter Tse
        add("ц",                      "ts"); // Letter tse
        add("\u0423\u0478",           "U"); // Letter U
        add("\u0443\u0479",           "u"); // Letter u
        add("В",                      "V"); // Letter Ve
        add("в",                      "v"); // Letter ve
        add("Ў",                      "W"); // Letter Short U
        add("ў",                      "w"); // Letter short u
        add("Ξ",                      "X"); // Letter Ksi
        add("ξ",                      "x"); // Letter ksi
        add("ЙΥΫΎ",                   "Y"); // Letter short I
        add("йυϋύΰ",                  "y"); // Letter short i
        add("Ы",                      "Y"); // Letter Yeru
        add("ы",                      "y"); // Letter yeru
        add("Я",                      "YA"); // Letter Ya
        add("я",                      "ya"); // Letter ya
        add("Є",                      "YE"); // Letter Ye (Ukrainian alphabet)
        add("є",                      "ye"); // Letter ye (Ukrainian alphabet)
        add("Ї",                      "YI"); // Letter Yi (Ukrainian alphabet)
        add("ї",                      "yi"); // Letter yi (Ukrainian alphabet)
        add("Ё",                      "YO"); // Letter Yo
        add("ё",                      "yo"); // Letter yo
        add("Ю",                      "YU"); // Letter Yu
        add("ю",                      "yu"); // Letter yu
        add("ЗΖ",                     "Z"); // Letter Ze
        add("зζ",                     "z"); // Letter ze
        add("Ж",                      "ZH"); // Letter Zhe
        add("ж",                      "zh"); // Letter zhe
        // The soft sign gives one apostrophe and the hard sign two, so the two signs stay distinct
        // in the output.
        add("\u042c\u044c",           "\'"); // Letter Soft sign
        add("ъЪ",                     "\'\'"); // Letter Hard sign

        // Digits
        add("۱一",          "1"); // One
        add("۲二两", 		"2"); // Two
        add("۳三", 		"3"); // Three
        add("۴٤四", 		"4"); // Four
        add("۵五", 		"5"); // Five
        add("۶٦六", 		"6"); // Six
        add("۷七", 		"7"); // Seven
        add("۸八", 		"8"); // Eight
        add("۹九", 		"9"); // Nine
        add("۰〇", 		"0"); // zero

        // Latin
        add("Ɓ",                ("B")); // Letter B with hook
        add("ƀ",                ("b")); // Letter b with stroke
        add("Ƈ",                ("C")); // Letter C with hook
        add("ƈ",                ("c")); // Letter c with hook
        add("ƉƊ",               ("D")); // Letter African D / D with hook
        add("ȡ",                ("d")); // Letter d with curl
        add("Đ",                ("DJ")); // Letter D with stroke
        add("đ",                ("dj")); // Letter d with stroke
        add("ƎƏƐ",              ("E")); // Letter reversed E
        add("ǝ",                ("e")); // Letter turned E
        add("Ƒ",                ("F")); // Letter F with hook
        add("ƒ",                ("f")); // Letter f with hook
        add("ƓǤ",               ("G")); // Letter G with hook
        add("ǥ",                ("g")); // Letter g with stroke
        add("Ƅ",                ("H")); // Letter Tone six
        add("ƅ",                ("h")); // Letter tone six
        add("Ƕ",                ("HV")); // Letter Hwair
        add("ƕ",                ("hv")); // Letter hv
        add("ƖƗ",               ("I")); // Letter I with stroke
        add("ı",                ("i")); // Letter dotless i
        add("\u01f0",           ("j")); // Letter j with caron
        add("Ƙ",                ("K")); // Letter K with hook
        add("ƙ",                ("k")); // Latter k with hook
        add("Ł",                ("L")); // Letter L with stroke
        add("łƚƛ",              ("l")); // Letter l with stroke
        add("Ɲ",                ("N")); // Letter N with left hook
        add("ƞ",                ("n")); // Letter n with long right leg
        add("ƟƠ",               ("O")); // Letter O with middle tilde
        add("ơ",                ("o")); // Letter O with horn
        add("Ƣ",                ("OI")); // Latter Oi
        add("ƣ",                ("oi")); // Letter oi
        add("Ƥ",                ("P")); // Letter P with hook
        add("ƥ",                ("p")); // Letter p with hook
        add("Ƽ",                ("Q")); // Letter Tone five
        add("ƽ",                ("q")); // Letter Tone five
        add("Ʀ",                ("R")); // Letter Yr
        add("ʀ",                ("r")); // Letter small capital R
        add("Ʃ",                ("S")); // Letter Esh
        add("ſ",                ("s")); // Letter Long S
        add("ŦƬƮ",             ("T")); // Letter T with stroke
        add("ŧƭ",              ("t")); // Letter t with stroke
        add("Ư",                ("U")); // Letter U with horn
        add("ư",                ("u")); // Letter u with horn
        add("Ʋ",                ("V")); // Letter V with hook
        add("ʋ",                ("v")); // Letter v with hook
        add("ƜǷ",               ("W")); // Letter Wynn
        add("ɯƿ",               ("w")); // Letter Turned M
        add("ƳȜ",               ("Y")); // Letter Y with hook
        add("ƴȝ",               ("y")); // Letter y with hook
        add("ƧƵȤ",             ("Z")); // Letter Tone two / Z with stroke / Z with hook
        add("ƨƶȥ",             ("z")); // Letter tone two / z with stroke / z with hook
        add("Ĳ",                ("IJ")); // Letter IJ
        add("ĳ",                ("ij")); // Letter ij
        add("ĸ",                ("k")); // Small letter Kra
        add("ŉ",                ("'n")); // Letter n preceded by apostrophe
        add("Ŋ",                ("NG")); // Eng (Sami)
        add("ŋ",                ("ng")); // Letter eng
        add("ŒØǾ",           ("OE")); // Letter Oe
        add("œøǿ",           ("oe")); // Letter oe
        add("ß",                ("ss")); // Eszett
        add("Þ",                ("TH")); // Thorn
        add("þ",                ("th")); // Thorn
        add("Æ",                ("AE")); // Letter Ae
        add("æ",                ("ae")); // Letter ae
        add("Ð",                ("DH")); // Letter Eth
        add("ð",                ("dh")); // Letter eth
        add("\u0182",           ("MB")); // Letter B with topbar
        add("\u0183",           ("mb")); // Letter b with topbar
        // Click letters become the ASCII punctuation they resemble rather than a letter.
        add("ǀ",                ("|")); // Dental click
        add("ǁ",                ("||")); // Lateral click
        add("ǂ",                ("+")); // Alveolar click / Palato-alveolar click
        add("¡ǃ",             ("!")); // Palatal click / Retroflex click
        add("¿",                ("?")); // Inverted question mark
        add("ǄǱ",               ("DZ")); // Letter DZ with caron
        add("ǅǲ",               ("Dz")); // Letter Dz with caron
        add("ǆǳ",               ("dz")); // Letter dz with caron
        add("Ǉ",                ("LJ")); // Letter Lj
        add("ǈ",                ("Lj")); // Letter Capital L with small J
        add("ǉ",                ("lj")); // LETTER SMALL LJ
        add("Ǌ",                ("NJ")); // Letter Nj
        add("ǋ",                ("Nj")); // Letter Capital N with small J
        add("ǌ",                ("nj")); // LETTER SMALL NJ


        // Each ligature letter expands to both of its component letters, in the same case.
        add("Ꜳ", ("AA")); // Letter AA
        add("ꜳ", ("aa")); // Letter aa
        add("Ꜵ", ("AO")); // Letter AO
        add("ꜵ", ("ao")); // Letter ao
        add("Ꜷ", ("AU")); // Letter AU
        add("ꜷ", ("au")); // Letter au
        add("ꜸꜺ", ("AV")); // Letter AV and Letter AV with horizontal bar
        add("ꜹꜻ", ("av")); // Letter av and Letter av with horizontal bar
        add("Ꜽ", ("AY")); // Letter AY
        add("ꜽ", ("ay")); // Letter ay
        add("Ꝏ", ("OO")); // Letter OO
        add("ꝏ", ("oo")); // Letter oo
        // Ligatures
        add("ﬀ", ("ff"));
        add("ﬁ", ("fi"));
        add("ﬂ", ("fl"));
        add("ﬃ", ("ffi"));
        add("ﬄ", ("ffl"));
        add("ﬅﬆ", ("st"));
    }
    /**
     * The class has only static members; the private constructor blocks instantiation.
     */
    private AsciiExceptions() {}
}
