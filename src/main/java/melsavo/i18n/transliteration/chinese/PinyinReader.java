/*
 * Parses pinyin into syllable codes packed by Sounds.build. read handles one syllable: it takes
 * the tone from a trailing digit or an accent mark and treats a trailing r as erhua. It then sets
 * the initial, main vowel, final and medial by letter and suffix tests on the plain string.
 * readMultiple scans longer text character by character, cuts it at consonants, separators, tone
 * digits and vowel clashes, and passes each piece to read. Input is lowercased and v is read as ü.
 */
package melsavo.i18n.transliteration.chinese;

import java.util.ArrayList;
import java.util.List;

public class PinyinReader implements RomanizationReader {

    @SuppressWarnings("OverlyLongMethod")
    @Override
    public int read(String s) {
        // Empty input yields 0, the same code a bare toneless "a" gets: no initial, medial or
        // final, vowel A and tone 0.
        if (s.equals("")) {
            return 0;
        }
        s = s.toLowerCase();
        s = s.replace('v', 'ü');
        // Medial and final default to 0, meaning none. Vowel defaults to E, which stays for any
        // syllable without an a that fails the single-vowel pattern below, such as "o", "en",
        // "ong" or "gui".
        int consonant = 0, middle = Sounds.A, vowel = Sounds.E, fjnal = Sounds.A, tone;
        boolean er = false;
        tone = 0;
        // trailing tone digit 0-5, where 0 and 5 are the neutral tone
        if (0 <= "012345".indexOf(s.charAt(s.length() - 1))) {
            // Character arithmetic gives the tone number, so '3' - '0' is 3.
            tone = s.charAt(s.length() - 1) - '0';
            s = s.substring(0, s.length() - 1);
        }
        // A string that was only a tone digit, such as "3", also yields 0.
        if (s.equals("")) {
            return 0;
        }
        // A trailing r is erhua. It is removed before vowel analysis, so "er" is read as "e" with
        // er set.
        if (s.charAt(s.length() - 1) == 'r') {
            er = true;
            s = s.substring(0, s.length() - 1);
        }
        // Row i holds the vowels with tone mark i, and rows 0 and 5 are unmarked. For each of
        // tones 1-4 found anywhere, tone takes that number and the marked vowels become plain, so
        // later tests see only plain letters. An accent overrides a digit; "hǎo" becomes "hao"
        // with tone 3.
        String tones[] = {"aeiouü", "āēīōūǖ", "áéíóúǘ", "ǎěǐǒǔǚ", "àèìòùǜ", "aeiouü"};
        for (int i = 1; i <= 4; i++) {
            if (s.matches(".*[" + tones[i] + "].*")) {
                tone = i;
                for (int j = 0; j < 6; j++) {
                    s = s.replace(tones[i].charAt(j), tones[0].charAt(j));
                }
            }
        }
        // Any a gives vowel A. Otherwise the whole string must be at most one letter other than a,
        // e or o, an optional h, an optional y, then one i, u or ü, as in "zhi", "bi", "wu", "yu"
        // or "lü", to get IH.
        if (s.indexOf('a') >= 0) {
            vowel = Sounds.A;
        } else if (s.matches("[^aeo]?h?y?[iuü]")) {
            vowel = Sounds.IH;
        }
        // The length check makes a bare "zh" read as z. Any other letter before h leaves consonant
        // at 0.
        if (s.length() > 2 && s.charAt(1) == 'h') {
            switch (s.charAt(0)) {
                case 'z':
                    consonant = Sounds.ZH;
                    break;
                case 'c':
                    consonant = Sounds.CH;
                    break;
                case 's':
                    consonant = Sounds.SH;
                    break;
            }
        } else {
            // q/j/x share codes with k/g/h, and the writer tells them apart by the middle. y, w
            // and leading vowels leave consonant 0, meaning no initial.
            switch (s.charAt(0)) {
                case 'b':
                    consonant = Sounds.B;
                    break;
                case 'p':
                    consonant = Sounds.P;
                    break;
                case 'm':
                    consonant = Sounds.M;
                    break;
                case 'f':
                    consonant = Sounds.F;
                    break;
                case 'd':
                    consonant = Sounds.D;
                    break;
                case 't':
                    consonant = Sounds.T;
                    break;
                case 'n':
                    consonant = Sounds.N;
                    break;
                case 'l':
                    consonant = Sounds.L;
                    break;
                case 'c':
                    consonant = Sounds.C;
                    break;
                case 's':
                    consonant = Sounds.S;
                    break;
                case 'z':
                    consonant = Sounds.Z;
                    break;
                case 'r':
                    consonant = Sounds.R;
                    break;
                case 'k':
                    consonant = Sounds.KQ;
                    break;
                case 'g':
                    consonant = Sounds.GJ;
                    break;
                case 'h':
                    consonant = Sounds.HX;
                    break;
                case 'q':
                    consonant = Sounds.KQ;
                    break;
                case 'j':
                    consonant = Sounds.GJ;
                    break;
                case 'x':
                    consonant = Sounds.HX;
                    break;
            }
        }
        // Later checks overwrite earlier ones, so "ng" replaces the n result. The ao/iu/ou endings
        // set U and ai/ei/ui set I, and with no match the final stays 0.
        if (s.endsWith("n")) {
            fjnal = Sounds.NN;
        }
        if (s.endsWith("ng")) {
            fjnal = Sounds.NG;
        }
        if (s.endsWith("ao") || s.endsWith("iu") || s.endsWith("ou")) {
            fjnal = Sounds.U;
        }
        if (s.endsWith("ai") || s.endsWith("ei") || s.endsWith("ui")) {
            fjnal = Sounds.I;
        }

        // Later rules overwrite middle, so their order decides the result. For example, "xiong"
        // gets YU through "io", and "you" gets I through the y rule.
        if (!s.contains("ou") && !s.contains("iu") && !s.contains("yu")) {
            // && binds tighter than ||, so this is (o present and not ending in ao) or a leading w
            // or any u. "dong", "guo", "wan" and "gua" get U, and "hao" does not.
            if (s.contains("o") && !s.endsWith("ao") || s.startsWith("w") || s.contains("u")) {
                middle = Sounds.U;
            }
        }
        // Skipped for ai/ei/ui, so "gui" keeps middle U from its u.
        if (fjnal != Sounds.I && s.contains("i")) {
            middle = Sounds.I;
        }
        if (s.contains("yu") || s.startsWith("yon") || s.startsWith("xu") || s.startsWith("qu") || s.startsWith("ju") || s.contains("ü") || s.contains("io")) {
            middle = Sounds.YU;
        }
        if (s.startsWith("y") && !s.startsWith("yu") && !s.startsWith("yon")) {
            middle = Sounds.I;
        }

        // For "zhang1" the tone is 1, vowel A, consonant ZH, final NG and there is no medial, so
        // build gives 14 + (4 << 9) + (1 << 13) = 10254.
        return Sounds.build(consonant, middle, vowel, fjnal, er, tone);
    }

    /**
     * buf gathers the current syllable and is flushed through read whenever a character is judged
     * to start a new one. An empty string gives an empty list. Characters that fit no branch, such
     * as hyphens or commas, are skipped without ending a syllable.
     */
    @SuppressWarnings("OverlyLongMethod")
    @Override
    public List<Integer> readMultiple(String s) {
        // As in read, so capital letters are not dropped.
        s = s.toLowerCase();
        String buf = "";
        // aeo counts the a, e and o in buf and acc counts its accented vowels; every flush resets
        // both.
        int aeo = 0, acc = 0;
        List<Integer> l = new ArrayList<>();


        for (int i = 0; i < s.length(); i++) {
            if ("iuüv".indexOf(s.charAt(i)) >= 0) {
                buf += s.charAt(i);
            } else if ("aeo".indexOf(s.charAt(i)) >= 0) {
                // A second a or e after an a, e or o starts a new syllable, so in "ae" the e
                // begins one. An o may follow, as in "ao".
                if (aeo > 0 && s.charAt(i) != 'o') {
                    aeo = 0;
                    acc = 0;
                    if (!buf.isEmpty()) {
                        l.add(read(buf));
                    }
                    buf = "";
                }
                buf += s.charAt(i);
                aeo++;
            } else if ("īūǖíúǘǐǔǚìùǜ".indexOf(s.charAt(i)) >= 0) {
                // A second accented i, u or ü splits the syllable, since a syllable carries one
                // mark.
                if (acc > 0) {
                    aeo = 0;
                    acc = 0;
                    if (!buf.isEmpty()) {
                        l.add(read(buf));
                    }
                    buf = "";
                }
                buf += s.charAt(i);
                acc++;
            } else if ("āēōáéóǎěǒàèò".indexOf(s.charAt(i)) >= 0) {
                // An accented a, e or o splits after any a, e, o or accent already in buf, so
                // "xīān" gives xī and ān.
                if (acc > 0 || aeo > 0) {
                    aeo = 0;
                    acc = 0;
                    if (!buf.isEmpty()) {
                        l.add(read(buf));
                    }
                    buf = "";
                }
                buf += s.charAt(i);
                acc++;
                aeo++;
            } else if (s.charAt(i) == 'h') {
                // h joins a preceding c, s or z to make ch, sh or zh; otherwise it starts a new
                // syllable.
                if (i == 0 || "csz".indexOf(s.charAt(i - 1)) < 0) {
                    aeo = 0;
                    acc = 0;
                    if (!buf.isEmpty()) {
                        l.add(read(buf));
                    }
                    buf = "";
                }
                buf += 'h';

            } else if ("qzwsxdcftbyjmklp".indexOf(s.charAt(i)) >= 0) {
                // Any other initial consonant ends buf and starts the next syllable.
                aeo = 0;
                acc = 0;
                if (!buf.isEmpty()) {
                    l.add(read(buf));
                }
                buf = "" + s.charAt(i);
            } else if ("012345".indexOf(s.charAt(i)) >= 0) {
                // A tone digit stays with its syllable and ends it.
                buf += s.charAt(i);
                aeo = 0;
                acc = 0;
                if (!buf.isEmpty()) {
                    l.add(read(buf));
                }
                buf = "";
            } else if ("' ".indexOf(s.charAt(i)) >= 0) {
                aeo = 0;
                acc = 0;
                if (!buf.isEmpty()) {
                    l.add(read(buf));
                }
                buf = "";
            } else if (s.charAt(i) == 'r') {
                // r stays as erhua when it is the last character or is followed by a consonant,
                // separator or tone digit; otherwise it begins a syllable.
                if ((i != s.length() - 1) && ("qzwsxdcftbyhjmklp' 012345".indexOf(s.charAt(i + 1)) < 0)) {
                    aeo = 0;
                    acc = 0;
                    if (!buf.isEmpty()) {
                        l.add(read(buf));
                    }
                    buf = "";
                } else if (buf.isEmpty() && !l.isEmpty()) {
                    // An erhua r written apart, as in "dian3 r5", marks the syllable before it,
                    // which keeps its own tone; the r's tone digit is skipped.
                    l.add(l.remove(l.size() - 1) | Sounds.build(0, 0, 0, 0, true, 0));
                    if (i + 1 < s.length() && "012345".indexOf(s.charAt(i + 1)) >= 0) {
                        i++;
                    }
                    continue;
                }
                buf += s.charAt(i);
            } else if (s.charAt(i) == 'g') {
                // g stays in buf when it ends the text, or when it closes an ng before a
                // consonant, separator, g, n or digit. Otherwise it begins a syllable. In
                // "zhongguo" the first g stays in "zhong" and the second starts "guo"; "fangan"
                // gives "fan" and "gan".
                if (i != 0 && ((i == s.length() - 1) || (s.charAt(i - 1) == 'n' && "qzwsxdcftbyhjmklpr' gn012345".indexOf(s.charAt(i + 1)) >= 0))) {
                } else {
                    aeo = 0;
                    acc = 0;
                    if (!buf.isEmpty()) {
                        l.add(read(buf));
                    }
                    buf = "";
                }
                buf += s.charAt(i);
            } else if (s.charAt(i) == 'n') {
                // n stays when it ends the text, or when it follows a vowel and precedes a
                // consonant, separator, g, n or digit. Otherwise it begins a syllable, so "renmin"
                // splits into "ren" and "min".
                if (i != 0 && ((i == s.length() - 1) || ("āēīōūǖáéíóúǘǎěǐǒǔǚàèìòùǜaeiouüv".indexOf(s.charAt(i - 1)) >= 0 && "qzwsxdcftbyhjmklpr' gn012345".indexOf(s.charAt(i + 1)) >= 0))) {
                } else {
                    aeo = 0;
                    acc = 0;
                    if (!buf.isEmpty()) {
                        l.add(read(buf));
                    }
                    buf = "";
                }
                buf += s.charAt(i);
            }
        }

        // The last syllable may have no tone digit, so it is flushed here.
        if (!buf.isEmpty()) {
            l.add(read(buf));
        }

        return l;
    }
}
