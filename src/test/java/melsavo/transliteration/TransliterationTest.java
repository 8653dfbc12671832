/*
 * Checks transliteration helpers against fixed inputs: ASCII flattening and full romanization,
 * Soundex codes, kana to Hepburn and to braille, and Pinyin with tone marks. The render helper
 * turns a syllable string into int codes with PinyinReader.readMultiple, renders each code with
 * PinyinWriter, and joins them with single spaces.
 */
package melsavo.transliteration;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import melsavo.functional.StringFunctions;
import melsavo.i18n.transliteration.chinese.PinyinReader;
import melsavo.i18n.transliteration.chinese.PinyinWriter;
import melsavo.i18n.transliteration.japanese.AsciiHepburnKanaParser;
import melsavo.i18n.transliteration.japanese.BrailleKanaParser;
import melsavo.transliteration.phonetic.CyryllicSoundex;
import melsavo.transliteration.phonetic.Soundex;

class TransliterationTest {

    @Test
    void asciiFlattening() {
        // flatten strips marks character by character and keeps case, and ł also becomes l.
        assertEquals("Lodz", Ascii.flatten("Łódź"));
        assertEquals("Eeee Ccz", Ascii.flatten("Èéêë Ççž"));
        // strongFlatten also lowercases and turns the hyphen into an underscore: "Ab-ç" becomes
        // "ab_c".
        assertEquals("ab_c", Ascii.strongFlatten("Ab-ç"));
        // The ideographic space U+3000 likewise becomes an underscore.
        assertEquals("a_b", StringFunctions.ASCII_STRONG_FLATTEN.apply("a\u3000b"));
        assertEquals("(a)-2019", Ascii.flatten("\uff08a\uff09\u2013\u4e8c\u3007\u4e00\u4e5d"));
        // Here flatten keeps one letter per Hangul syllable ("hg"), while toAscii gives the full
        // "hanguk".
        assertEquals("hg", StringFunctions.ASCII_FLATTEN.apply("한국"));
        assertEquals("su", Ascii.flatten("서울"));
    }

    @Test
    void toAscii() {
        assertEquals("Lodz", Ascii.toAscii("Łódź"));
        // toAscii may map one letter to several: Х becomes "H" and ш becomes "sh", and ß below
        // becomes "ss".
        assertEquals("Moskva", Ascii.toAscii("Москва"));
        assertEquals("Horosho", Ascii.toAscii("Хорошо"));
        assertEquals("Strasse", Ascii.toAscii("Straße"));
        assertEquals("katakana", Ascii.toAscii("カタカナ"));
        assertEquals("hanguk", Ascii.toAscii("한국"));
        assertEquals("seo'ul", Ascii.toAscii("서울"));
        // Latin text passes through unchanged, and only the Hangul part is romanized.
        assertEquals("Seoul: seo'ul", Ascii.toAscii("Seoul: 서울"));
        assertEquals("my Krym", Ascii.toAscii("мы Крым"));
        assertEquals("Agri", Ascii.toAscii("Ağrı"));
    }

    @Test
    void phoneticCodes() {
        // Classic Soundex is the first letter plus three digits. "Ashcraft" giving A261 shows that
        // h does not separate the same-coded s and c.
        assertEquals("R163", Soundex.SOUNDEX.encode("Robert"));
        assertEquals("A261", Soundex.SOUNDEX.encode("Ashcraft"));
        assertTrue(Soundex.SOUNDEX.similar("Robert", "Rupert"));
        assertFalse(Soundex.SOUNDEX.similar("Robert", "Smith"));
        // The Cyrillic variant yields five characters padded with zeros.
        assertEquals("BN000", CyryllicSoundex.SOUNDEX.encode("Иван"));
        assertEquals("BTRB0", CyryllicSoundex.SOUNDEX.encode("Петров"));
        assertTrue(CyryllicSoundex.SOUNDEX.similar("Петров", "Петрова"));
    }

    @Test
    void kanaToHepburn() {
        // Small tsu doubles the next consonant ("kk") but gives "t" before ch. ん before a vowel
        // gets an apostrophe, and the middle dot and ゠ become hyphens.
        assertEquals("gakkou", AsciiHepburnKanaParser.parse("がっこう"));
        assertEquals("matcha", AsciiHepburnKanaParser.parse("まっちゃ"));
        assertEquals("kan'i", AsciiHepburnKanaParser.parse("かんい"));
        assertEquals("jon-sumisu", AsciiHepburnKanaParser.parse("ジョン・スミス"));
        assertEquals("ka-na", AsciiHepburnKanaParser.parse("カ゠ナ"));
        assertEquals("yori", AsciiHepburnKanaParser.parse("ゟ"));
        // Latin input is rejected rather than passed through.
        assertThrows(IllegalArgumentException.class, () -> AsciiHepburnKanaParser.parse("kana"));
    }

    @Test
    void kanaToBraille() {
        assertEquals("⠡⠅", new BrailleKanaParser("かな").parse());
        assertEquals("⠡⠴⠌", new BrailleKanaParser("かんや").parse());
        assertEquals("⠐⠡", new BrailleKanaParser("が").parse());
        assertEquals("⠠⠥", new BrailleKanaParser("ぱ").parse());
    }

    /**
     * Input separators such as the apostrophe in "xi'an" or spaces do not carry over; the output
     * always has one space between rendered syllables.
     */
    private static String render(String syllables) {
        PinyinReader r = new PinyinReader();
        PinyinWriter w = new PinyinWriter();
        List<String> out = new ArrayList<>();
        for (int s : r.readMultiple(syllables)) {
            out.add(w.render(s));
        }
        return String.join(" ", out);
    }

    @Test
    void pinyin() {
        PinyinReader r = new PinyinReader();
        PinyinWriter w = new PinyinWriter();
        // The tone digit becomes a mark on the vowel, and "v" stands for ü. Tone 5 or no digit
        // gives no mark.
        assertEquals("hǎo", w.render(r.read("hao3")));
        assertEquals("lǜ", w.render(r.read("lv4")));
        assertEquals("yǒng", w.render(r.read("yong3")));
        assertEquals("men", w.render(r.read("men5")));
        assertEquals("ei", w.render(r.read("ei")));
        assertEquals("òu", w.render(r.read("ou4")));
        assertEquals("nǐ hǎo", render("ni3hao3"));
        assertEquals("xi an", render("xi'an"));
        assertEquals("tā men", render("ta1men5"));
        assertEquals("ér", render("er2"));
        // The capital in the input is lowercased in the output.
        assertEquals("zhōng guó", render("Zhong1guo2"));
        // Toneless input still splits into "wen" and "rou".
        assertEquals("wen rou", render("wenrou"));
        assertEquals("wánr", render("wanr2"));
        // The separate "r5" merges into the preceding syllable, giving "diǎnr", just as "wanr2"
        // stays one syllable.
        assertEquals("yī diǎnr", render("yi1 dian3 r5"));
    }
}
