/*
 * Spells a Sounds syllable code as pinyin with a tone mark. The initial is written first, and
 * k/g/h become q/j/x before an i or ü medial. Nested switches on vowel, medial and final then
 * append the rest, using y and w when there is no initial and the short forms iu, ui and un after
 * one. An r is added for erhua, and last the tone-carrying vowel is swapped for its marked form. A
 * "?" appears for field values or combinations the tables do not spell.
 */
package melsavo.i18n.transliteration.chinese;

public class PinyinWriter implements RomanizationWriter {

    @SuppressWarnings("OverlyLongMethod")
    @Override
    public String render(int word) {
        String result;
        // result starts as the initial: consonant 0 (TONE_0) gives an empty string and 19-31 give
        // "?".
        switch (Sounds.getConsonant(word)) {
            case Sounds.B:
                result = "b";
                break;
            case Sounds.P:
                result = "p";
                break;
            case Sounds.M:
                result = "m";
                break;
            case Sounds.F:
                result = "f";
                break;
            case Sounds.D:
                result = "d";
                break;
            case Sounds.T:
                result = "t";
                break;
            case Sounds.N:
                result = "n";
                break;
            case Sounds.L:
                result = "l";
                break;
            case Sounds.C:
                result = "c";
                break;
            case Sounds.S:
                result = "s";
                break;
            case Sounds.Z:
                result = "z";
                break;
            case Sounds.CH:
                result = "ch";
                break;
            case Sounds.SH:
                result = "sh";
                break;
            case Sounds.ZH:
                result = "zh";
                break;
            case Sounds.R:
                result = "r";
                break;
            case Sounds.KQ:
                // An i or ü medial selects q/j/x; otherwise k/g/h is used.
                result = Sounds.getMiddle(word) == Sounds.I || Sounds.getMiddle(word) == Sounds.YU ? "q" : "k";
                break;
            case Sounds.GJ:
                result = Sounds.getMiddle(word) == Sounds.I || Sounds.getMiddle(word) == Sounds.YU ? "j" : "g";
                break;
            case Sounds.HX:
                result = Sounds.getMiddle(word) == Sounds.I || Sounds.getMiddle(word) == Sounds.YU ? "x" : "h";
                break;
            case Sounds.TONE_0:
                result = "";
                break;
            default:
                result = "?";
        }
        // Middle and final 0 (Sounds.A) mean none.
        switch (Sounds.getVowel(word)) {
            // Vowel A covers the a-type finals, and the medial adds its letter before them. Middle
            // U with final NG gives "guang" after g and "wang" with no initial.
            case Sounds.A:
                switch (Sounds.getMiddle(word)) {
                    case Sounds.A:
                        switch (Sounds.getFinal(word)) {
                            case Sounds.A:
                                result += "a";
                                break;
                            case Sounds.I:
                                result += "ai";
                                break;
                            case Sounds.U:
                                result += "ao";
                                break;
                            case Sounds.NN:
                                result += "an";
                                break;
                            case Sounds.NG:
                                result += "ang";
                                break;
                            default:
                                result += "?"; //Not used
                        }
                        break;
                    case Sounds.I:
                        // With no initial the i medial is written y, so final NN gives "yan" alone
                        // and "lian" after l.
                        result += Sounds.getConsonant(word) == Sounds.TONE_0 ? "y" : "i";
                        switch (Sounds.getFinal(word)) {
                            case Sounds.A:
                                result += "a";
                                break;
                            case Sounds.I:
                                result += "ai?"; //Not used
                                break;
                            case Sounds.U:
                                result += "ao";
                                break;
                            case Sounds.NN:
                                result += "an";
                                break;
                            case Sounds.NG:
                                result += "ang";
                                break;
                            default:
                                result += "?"; //Not used
                        }
                        break;
                    case Sounds.U:
                        // With no initial the u medial becomes w, as in "wai" versus "guai".
                        result += Sounds.getConsonant(word) == Sounds.TONE_0 ? "w" : "u";
                        switch (Sounds.getFinal(word)) {
                            case Sounds.A:
                                result += "a";
                                break;
                            case Sounds.I:
                                result += "ai";
                                break;
                            case Sounds.U:
                                result += "ao?";  //Not used
                                break;
                            case Sounds.NN:
                                result += "an";
                                break;
                            case Sounds.NG:
                                result += "ang";
                                break;
                            default:
                                result += "?"; //Not used
                        }
                        break;
                    case Sounds.YU:
                        // ü is written u after j, q and x. With no initial, result is still empty
                        // here, so setting it to "yu" spells yu, and final NN gives "juan" or
                        // "yuan". Other initials keep ü.
                        switch (Sounds.getConsonant(word)) {
                            case Sounds.KQ:
                            case Sounds.GJ:
                            case Sounds.HX:
                                result += "u";
                                break;
                            case Sounds.TONE_0:
                                result = "yu";
                                break;
                            default:
                                result += "ü";
                        }
                        switch (Sounds.getFinal(word)) {
                            case Sounds.A:
                                result += "a";
                                break;
                            case Sounds.I:
                                result += "ai";
                                break;
                            case Sounds.U:
                                result += "ao";
                                break;
                            case Sounds.NN:
                                result += "an";
                                break;
                            case Sounds.NG:
                                result += "ang";
                                break;
                            default:
                                result += "?"; //Not used
                        }
                        break;
                    default:
                        result += "?"; //Not used
                }
                break;
            case Sounds.IH:
                switch (Sounds.getMiddle(word)) {
                    case Sounds.A:
                    case Sounds.I:
                        result += Sounds.getConsonant(word) == Sounds.TONE_0 ? "y" : "";
                        result += "i";
                        break;
                    case Sounds.U:
                        result += Sounds.getConsonant(word) == Sounds.TONE_0 ? "w" : "";
                        result += "u";
                        break;
                    case Sounds.YU:
                        switch (Sounds.getConsonant(word)) {
                            case Sounds.KQ:
                            case Sounds.GJ:
                            case Sounds.HX:
                                result += "u";
                                break;
                            case Sounds.TONE_0:
                                result = "yu";
                                break;
                            default:
                                result += "ü";
                        }
                        break;
                    default:
                        result += "?"; //Not used
                }
                break;
            case Sounds.E:
                // With no medial, vowel E gives e, ei, ou, en or eng, as in "mei" and "dou".
                switch (Sounds.getMiddle(word)) {
                    case Sounds.A:
                        switch (Sounds.getFinal(word)) {
                            case Sounds.A:
                                result += "e";
                                break;
                            case Sounds.I:
                                result += "ei";
                                break;
                            case Sounds.U:
                                result += "ou";
                                break;
                            case Sounds.NN:
                                result += "en";
                                break;
                            case Sounds.NG:
                                result += "eng";
                                break;
                            default:
                                result += "?"; //Not used
                        }
                        break;
                    case Sounds.I:
                        // The y or i is written first, so after an initial the finals add e, u, n
                        // and ng ("xie", "liu", "lin", "ming"). With no initial they add the full
                        // e, ou, in and ing ("ye", "you", "yin", "ying").
                        result += Sounds.getConsonant(word) == Sounds.TONE_0 ? "y" : "i";
                        switch (Sounds.getFinal(word)) {
                            case Sounds.A:
                                result += "e";
                                break;
                            case Sounds.I:
                                result += "ei?"; //Not used
                                break;
                            case Sounds.U:
                                result += Sounds.getConsonant(word) == Sounds.TONE_0 ? "ou" : "u";
                                break;
                            case Sounds.NN:
                                result += Sounds.getConsonant(word) == Sounds.TONE_0 ? "in" : "n";
                                break;
                            case Sounds.NG:
                                result += Sounds.getConsonant(word) == Sounds.TONE_0 ? "ing" : "ng";
                                break;
                            default:
                                result += "?"; //Not used
                        }
                        break;
                    case Sounds.U:
                        // No prefix was added for middle U here, so each case writes its own u or
                        // w: "gui"/"wei", "lun"/"wen" and "dong"/"weng".
                        switch (Sounds.getFinal(word)) {
                            case Sounds.A:
                                // Final A gives "wo" alone, "o" after b, p, m or f as in "bo", and
                                // "uo" otherwise as in "guo".
                                result += Sounds.getConsonant(word) == Sounds.TONE_0 ? "wo" :
                                        (Sounds.getConsonant(word) == Sounds.B || Sounds.getConsonant(word) == Sounds.P ||
                                                Sounds.getConsonant(word) == Sounds.F || Sounds.getConsonant(word) == Sounds.M) ? "o" : "uo";
                                break;
                            case Sounds.I:
                                result += Sounds.getConsonant(word) == Sounds.TONE_0 ? "wei" : "ui";
                                break;
                            case Sounds.U:
                                result += Sounds.getConsonant(word) == Sounds.TONE_0 ? "wou?" : "uou?"; //Not used
                                break;
                            case Sounds.NN:
                                result += (Sounds.getConsonant(word) == Sounds.TONE_0 ? "wen" : "un");
                                break;
                            case Sounds.NG:
                                result += (Sounds.getConsonant(word) == Sounds.TONE_0 ? "weng" : "ong");
                                break;
                            default:
                                result += "?"; //Not used
                        }
                        break;
                    case Sounds.YU:
                        // Final A gives "jue", "yue" or "nüe", and final NN gives "jun", "yun" or
                        // ün after other initials. Final NG writes iong after any initial
                        // ("xiong") and "yong" with none.
                        switch (Sounds.getFinal(word)) {
                            case Sounds.A:
                                switch (Sounds.getConsonant(word)) {
                                    case Sounds.KQ:
                                    case Sounds.GJ:
                                    case Sounds.HX:
                                        result += "ue";
                                        break;
                                    case Sounds.TONE_0:
                                        result = "yue";
                                        break;
                                    default:
                                        result += "üe";
                                }
                                break;
                            case Sounds.I:
                                switch (Sounds.getConsonant(word)) {
                                    case Sounds.KQ:
                                    case Sounds.GJ:
                                    case Sounds.HX:
                                        result += "ui?"; //Not used
                                        break;
                                    case Sounds.TONE_0:
                                        result = "yui?"; //Not used
                                        break;
                                    default:
                                        result += "üi?"; //Not used
                                }
                                break;
                            case Sounds.U:
                                switch (Sounds.getConsonant(word)) {
                                    case Sounds.KQ:
                                    case Sounds.GJ:
                                    case Sounds.HX:
                                        result += "uw?"; //Not used
                                        break;
                                    case Sounds.TONE_0:
                                        result = "yuw?"; //Not used
                                        break;
                                    default:
                                        result += "üw?"; //Not used
                                }
                                break;
                            case Sounds.NN:
                                switch (Sounds.getConsonant(word)) {
                                    case Sounds.KQ:
                                    case Sounds.GJ:
                                    case Sounds.HX:
                                        result += "un";
                                        break;
                                    case Sounds.TONE_0:
                                        result = "yun";
                                        break;
                                    default:
                                        result += "ün";
                                }
                                break;
                            case Sounds.NG:
                                switch (Sounds.getConsonant(word)) {
                                    case Sounds.KQ:
                                    case Sounds.GJ:
                                    case Sounds.HX:
                                        result += "iong";
                                        break;
                                    case Sounds.TONE_0:
                                        result = "yong";
                                        break;
                                    default:
                                        result += "iong";
                                }
                                break;
                            default:
                                result += "?"; //Not used
                        }
                        break;
                    default:
                        result += "?"; //Not used
                }
                break;
            default:
                result += "?"; //Not used
        }

        // Erhua r goes after the whole final, as in "huar".
        if (Sounds.hasEr(word)) {
            result += "r";
        }


        // position of the vowel that carries the tone mark
        int tone = result.indexOf('a');
        // The tone goes on an a first, then e, then o. Only if none of these is present is it
        // placed on the later of the last u and last i.
        if (tone < 0) {
            tone = result.indexOf('e');
        }
        if (tone < 0) {
            tone = result.indexOf('o');
        }
        if (tone < 0) {
            // Taking the later index marks the second letter of iu and ui, so "liu" marks u and
            // "gui" marks i, both at index 2.
            tone = Math.max(result.lastIndexOf('u'), result.lastIndexOf('i'));
        }
        if (tone < 0) {
            // ü is used only when the result has no a, e, o, u or i, as in "lü".
            tone = result.lastIndexOf('ü');
        }

        // getTone can return 0-7 but rep has six entries, so tones 6 and 7, like a result with no
        // vowel, go to the else branch. Tones 0 and 5 pick the plain vowel, so the neutral tone
        // leaves no mark.
        if (tone >= 0 && Sounds.getTone(word) <= 5) {
            char toRep = result.charAt(tone);
            // The found character is always one of the six switch cases, so this starting value is
            // always replaced.
            String rep = "aāáǎàa";
            switch (result.charAt(tone)) {
                case 'a':
                    rep = "aāáǎàa";
                    break;
                case 'e':
                    rep = "eēéěèe";
                    break;
                case 'i':
                    rep = "iīíǐìi";
                    break;
                case 'u':
                    rep = "uūúǔùu";
                    break;
                case 'o':
                    rep = "oōóǒòo";
                    break;
                case 'ü':
                    rep = "üǖǘǚǜü";
                    break;

            }
            // String.replace swaps every occurrence of that vowel, not only the one at index tone.
            // For "zhang" with tone 1, index 2 holds a and rep gives ā, so the result is "zhāng".
            result = result.replace(toRep, rep.charAt(Sounds.getTone(word)));
        } else {
            // Results that cannot be marked end with "?".
            result += "?";
        }

        return result;
    }
}
