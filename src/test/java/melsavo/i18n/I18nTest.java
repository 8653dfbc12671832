/*
 * Tests the static I18n facade with translations loaded from a stream or a file. They cover plural
 * selection, %-format directives and list joining, and language-driven plural rules and
 * declension. A special __language key picks the language, and __plural, __declinator and
 * __grammatical_case keys can set the rules directly. The instance is static shared state, so it
 * is cleared after each test.
 */
package melsavo.i18n;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import melsavo.i18n.declension.Dutch;
import melsavo.i18n.declension.English;
import melsavo.i18n.declension.Polish;
import melsavo.i18n.declension.Russian;
import melsavo.i18n.numeric.JapaneseNumeralWriter;
import melsavo.i18n.numeric.TrivialNumeralWriter;

class I18nTest {

    /**
     * Lines are key==value. A value of @ makes the key its own translation, and cat[1] and cat[2]
     * are indexed plural forms.
     */
    private static final String TRANSLATION = "hello==cześć\nsame==@\ncat[1]==koty\ncat[2]==kotów\n";

    private static StreamI18n load(String text) {
        return new StreamI18n(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Clearing the static instance keeps one test's translations from leaking into the next.
     */
    @AfterEach
    void noInstance() {
        I18n.setInstance(null);
    }

    @Test
    void translationFromAStream() {
        // With no instance set, a count of 1 picks the singular and other counts pick the given
        // plural.
        assertEquals("cats", I18n.___2("cat", "cats", 2));
        assertEquals("cat", I18n.___2("cat", "cats", 1));
        I18n.setInstance(load(TRANSLATION));
        assertEquals("cześć", I18n.__("hello"));
        assertEquals("same", I18n.__("same"));
        // With no language key, a count of 2 picks the cat[1] form.
        assertEquals("koty", I18n.___2("cat", "cats", 2));
        // %rN inserts argument N as is, and %lN joins a list with commas and a final "and".
        assertEquals("3 cats", I18n.format("%r0 %r1", 3, "cats"));
        assertEquals("a, b and c", I18n.format("%l0", Arrays.asList("a", "b", "c")));
    }

    @Test
    void translationFromAFile(@TempDir File dir) throws Exception {
        File f = new File(dir, "pl.txt");
        Files.write(f.toPath(), TRANSLATION.getBytes(StandardCharsets.UTF_8));
        I18n.setInstance(new FileI18n(f));
        assertEquals("cześć", I18n.__("hello"));
    }

    @Test
    void languageFiles() {
        I18n.setInstance(load("__language==pl\n"));
        assertTrue(I18n.getDeclinator() instanceof Polish);
        // Polish rules: 1 takes the singular, 2 the given plural, and 5 takes the genitive plural
        // that the declinator builds, since no form is supplied.
        assertEquals("1 dom", I18n.numberFormat("dom", "domy", 1));
        assertEquals("2 domy", I18n.numberFormat("dom", "domy", 2));
        assertEquals("5 domów", I18n.numberFormat("dom", "domy", 5));
        assertEquals("a, b i c", I18n.format("%l0", Arrays.asList("a", "b", "c")));
        I18n.setInstance(load("__language==ru\n"));
        assertEquals("2 дома", I18n.numberFormat("дом", "дома", 2));
        assertEquals("5 домов", I18n.numberFormat("дом", "дома", 5));
        assertEquals("2 солнца", I18n.numberFormat("солнце", "солнца", 2));
        I18n.setInstance(load("__language==en\n"));
        assertEquals("2 boxes", I18n.numberFormat("box", "boxes", 2));
        I18n.setInstance(load("__language==nl\n"));
        assertEquals("3 boeken", I18n.numberFormat("boek", "boeken", 3));
    }

    @Test
    void fallbackKeysWhenTheLanguageIsUnknown() {
        // An unknown language falls back to the explicit __plural rule: 5 selects cat[2] and 3
        // selects cat[1].
        I18n.setInstance(load(TRANSLATION + "__language==xx\n__plural==polish\n__grammatical_case_singular==0\n"));
        assertEquals("kotów", I18n.___2("cat", "cats", 5));
        assertEquals("koty", I18n.___2("cat", "cats", 3));
        // The declinator can be named by class, and the plural cases are given as letters.
        I18n.setInstance(load("__plural==polish\n__declinator==melsavo.i18n.declension.Polish\n"
                + "__grammatical_case_singular==0\n__grammatical_case_plural_A==M\n__grammatical_case_plural_B==D\n"));
        assertEquals("1 dom", I18n.numberFormat("dom", "domy", 1));
        assertEquals("5 domów", I18n.numberFormat("dom", "domy", 5));
    }

    @Test
    void declension() {
        assertEquals("boxes", new English().declinate("box", 0, 1));
        assertEquals("knives", new English().declinate("knife", 0, 1));
        assertEquals("boeken", new Dutch().declinate("boek", 0, 1));
        Polish pl = new Polish();
        // Case numbers are the letter's position counting from 'A' = 1 (M = 13, D = 4, C = 3, B =
        // 2). The last argument is 0 for singular and 1 for plural.
        int m = 'M' - 'A' + 1, d = 'D' - 'A' + 1, c = 'C' - 'A' + 1, b = 'B' - 'A' + 1;
        assertEquals("dom", pl.declinate("dom", m, 0));
        assertEquals("domowi", pl.declinate("dom", c, 0));
        assertEquals("domów", pl.declinate("dom", d, 1));
        assertEquals("matki", pl.declinate("matka", d, 0));
        assertEquals("matkę", pl.declinate("matka", b, 0));
        assertEquals("kot", pl.declinate("kot", d, 1));
        // In the M case a multi-word phrase is returned unchanged.
        assertEquals("duży dom", pl.declinate("duży dom", m, 0));
        Russian ru = new Russian();
        int g = 'G' - 'A' + 1, i = 'I' - 'A' + 1, l = 'L' - 'A' + 1, a = 'A' - 'A' + 1;
        assertEquals("дома", ru.declinate("дом", g, 0));
        assertEquals("домами", ru.declinate("дом", i, 1));
        assertEquals("маму", ru.declinate("мама", a, 0));
        assertEquals("мам", ru.declinate("мама", g, 1));
        assertEquals("окне", ru.declinate("окно", l, 0));
        assertEquals("окна", ru.declinate("окно", 'N' - 'A' + 1, 1));
        assertEquals("книги", ru.declinate("книга", g, 0));
    }

    @Test
    void endingsFollowSpellingRules() {
        Russian ru = new Russian();
        int g = 'G' - 'A' + 1, d = 'D' - 'A' + 1, i = 'I' - 'A' + 1;
        // These endings need spelling adjustments, for example a soft sign, a stem ending in -ья,
        // or -ца taking -ей.
        assertEquals("ночам", ru.declinate("ночь", d, 1));
        assertEquals("статей", ru.declinate("статья", g, 1));
        assertEquals("улицей", ru.declinate("улица", i, 0));
        // The Dutch plural adds a diaeresis after a stem ending in ee, and adds -s after a final
        // e.
        assertEquals("zeeën", new Dutch().declinate("zee", 0, 1));
        assertEquals("tantes", new Dutch().declinate("tante", 0, 1));
        assertEquals("cities", new English().declinate("city", 0, 1));
        assertEquals("boys", new English().declinate("boy", 0, 1));
    }

    @Test
    void numerals() {
        assertEquals("一万二千三百四十五", new JapaneseNumeralWriter().toWord(12345, 0));
        // The trivial writer gives plain digits with the sign; the second argument does not change
        // its output here.
        assertEquals("-42", new TrivialNumeralWriter().toWord(-42, 3));
    }
}
