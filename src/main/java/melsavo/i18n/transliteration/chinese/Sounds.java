/*
 * Packs a syllable's initial, medial, main vowel, final, erhua flag and tone into one int. build
 * adds each field at its bit offset, and each get method shifts and masks one field back out.
 * Constant groups reuse small numbers, so a value means something only within its own field.
 */
package melsavo.i18n.transliteration.chinese;

public final class Sounds {

    public static final int B = 1;
    public static final int P = 2;
    public static final int M = 3;
    public static final int F = 4;
    public static final int D = 5;
    public static final int T = 6;
    public static final int N = 7;
    public static final int L = 8;
    public static final int C = 9;
    public static final int S = 10;
    public static final int Z = 11;
    public static final int CH = 12;
    public static final int SH = 13;
    public static final int ZH = 14;
    public static final int R = 15;
    public static final int KQ = 16;
    public static final int GJ = 17;
    public static final int HX = 18;

    public static final int I = 1;
    public static final int U = 2;
    public static final int YU = 3;

    public static final int NN = 3;
    public static final int NG = 4;

    public static final int A = 0;
    public static final int IH = 1;
    public static final int E = 2;

    /**
     * Used as the consonant value meaning no initial.
     */
    public static final int TONE_0 = 0;

    private Sounds() {
    }

    public static int getConsonant(int word) {
        return word & 31;
    }

    public static int getMiddle(int word) {
        return (word >> 5) & 3;
    }

    public static int getVowel(int word) {
        return (word >> 7) & 3;
    }

    public static int getFinal(int word) {
        return (word >> 9) & 7;
    }

    public static boolean hasEr(int word) {
        return 0 != ((word >>> 12) & 1);
    }

    public static int getTone(int word) {
        return (word >>> 13) & 7;
    }


    // bits: consonant 0-4, middle 5-6, vowel 7-8, final 9-11, er 12, tone 13-15
    public static int build(int consonant, int middle, int vowel, int fjnal, boolean er, int tone) {
        // Fields are added without masking, so each must fit its width. build(M, A, A, NN, false,
        // 2) = 3 + (3 << 9) + (2 << 13) = 17923, which PinyinWriter renders as "mán".
        return consonant + (middle << 5) + (vowel << 7) + (fjnal << 9) + (er ? (1 << 12) : 0) + (tone << 13);
    }
}
