package melsavo.formatting;

/**
     * This is a class containing many methods for number -&gt; string formatting.
     */

public class IntegerFormatting {

    /**
     * This class cannot be instantiated.
     */
    private IntegerFormatting() {
    }
    private static final String[] ROMAN_THOUSANDS =
            new String[]{"", "M", "MM", "MMM", "MMMM"};
    private static final String[] ROMAN_HUNDREDS =
            new String[]{"", "C", "CC", "CCC", "CD", "D", "DC", "DCC", "DCCC", "CM"};
    private static final String[] ROMAN_TENS =
            new String[]{"", "X", "XX", "XXX", "XL", "L", "LX", "LXX", "LXXX", "XC"};
    private static final String[] ROMAN_UNITS =
            new String[]{"", "I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX"};
    /**
     * Indexed by digit value. The 〇 at index 0 is read only by toChineseByDigit.
     */
    private static final String CHINESE_DIGITS_ER = "〇一二三四五六七八九";
    /**
     * Index 0 is never read here, because only nonzero digits are looked up.
     */
    private static final String KOREAN_DIGITS = "0일이삼사오육칠팔구";
    private static final String NORTH_KOREAN_DIGITS = "0일이삼사오륙칠팔구";
    private static final String CHINESE_DIGITS_LIANG = "〇一两三四五六七八九";
    /**
     * Index k holds the unit 10^k, or 10000^k for the myriad strings. Index 0 is never read, since
     * the lowest position writes no unit.
     */
    private static final String CHINESE_TENS = "0十百千";
    private static final String KOREAN_TENS = "0십백천";
    private static final String TRADITIONAL_MYRIADS = "0萬億兆京垓秭";
    private static final String SIMPLIFIED_MYRIADS = "0万亿兆京垓秭";
    private static final String JAPANESE_MYRIADS = "0万億兆京垓秭";
    private static final String KOREAN_MYRIADS = "0만억조경해자";
    private static final String ARABIC_DIGITS = "٠١٢٣٤٥٦٧٨٩";
    private static final String PERSIAN_DIGITS = "۰۱۲۳۴۵۶۷۸۹";
    /**
     * 36 symbols, so radix can be at most 36. Letters are upper case.
     */
    private static final String DIGITS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /**
     * Returns the roman numerals for an integer from 1 to 3999.
     *
     * @param i the number to format
     * @return the roman numerals
     */
    public static String toRoman(int i) {
        // 0, negatives and 4000 or more come back as plain decimal.
        if ((i <= 0) || (i >= 4000)) {
            return Integer.toString(i);
        }
        // 1994 gives M + CM + XC + IV = MCMXCIV.
        return ROMAN_THOUSANDS[i / 1000]
                + ROMAN_HUNDREDS[(i / 100) % 10]
                + ROMAN_TENS[(i / 10) % 10]
                + ROMAN_UNITS[i % 10];
    }

    /**
     * Formats one group of 0..9999. A zero digit writes neither a digit nor a unit, so 1005 gives
     * 一千五 and 0 gives "". Hundreds and tens always use the ER form.
     */
    private static String getChineseMyriad(int i, boolean liang1000, boolean liang1) {
        int i1 = (i / 1000) % 10;
        int i2 = (i / 100) % 10;
        int i3 = (i / 10) % 10;
        int i4 = i % 10;

        return (i1 == 0 ? ""
                : ((liang1000 ? CHINESE_DIGITS_LIANG : CHINESE_DIGITS_ER).charAt(i1) + ""
                + CHINESE_TENS.charAt(3)))
                + (i2 == 0 ? ""
                : (CHINESE_DIGITS_ER.charAt(i2) + ""
                + CHINESE_TENS.charAt(2)))
                + (i3 == 0 ? ""
                : (CHINESE_DIGITS_ER.charAt(i3) + ""
                + CHINESE_TENS.charAt(1)))
                + (i4 == 0 ? ""
                : ((liang1 ? CHINESE_DIGITS_LIANG : CHINESE_DIGITS_ER).charAt(i4) + ""));
    }

    /**
     * Same layout as getChineseMyriad. A digit 1 is written out, so 1111 gives 일천일백일십일.
     */
    private static String getKoreanMyriad(int i, boolean north) {
        int i1 = (i / 1000) % 10;
        int i2 = (i / 100) % 10;
        int i3 = (i / 10) % 10;
        int i4 = i % 10;

        final String digits = north ? NORTH_KOREAN_DIGITS : KOREAN_DIGITS;
        return (i1 == 0 ? ""
                : ((digits).charAt(i1) + ""
                + KOREAN_TENS.charAt(3)))
                + (i2 == 0 ? ""
                : (digits.charAt(i2) + ""
                + KOREAN_TENS.charAt(2)))
                + (i3 == 0 ? ""
                : (digits.charAt(i3) + ""
                + KOREAN_TENS.charAt(1)))
                + (i4 == 0 ? ""
                : ((digits).charAt(i4) + ""));
    }

    /**
     * Values of 0 or below come back as plain decimal. useLiang sets the units digit of every
     * group above the lowest. useLiangFinally sets the units digit of the lowest group and of
     * 11..19.
     */
    private static String toChinese(long i, String myriads, boolean useLiang, boolean useLiangFinally) {
        if (i <= 0) {
            return Long.toString(i);
        } else if (i >= 10 && i <= 19) {
            return (CHINESE_TENS.charAt(1) + "")
                    + (i == 10 ? "" : (useLiangFinally ? CHINESE_DIGITS_LIANG : CHINESE_DIGITS_ER).charAt((int) (i - 10)));
            // 12 = [0]十[*]二
        } else {
            // This splits the value into base-10000 groups, lowest first. For a long, i6 is always
            // 0 and i5 is at most 922.
            int i1 = (int) (i % 10000);
            i /= 10000;
            int i2 = (int) (i % 10000);
            i /= 10000;
            int i3 = (int) (i % 10000);
            i /= 10000;
            int i4 = (int) (i % 10000);
            i /= 10000;
            int i5 = (int) (i % 10000);
            i /= 10000;
            int i6 = (int) (i % 10000);
            i /= 10000;

            String s = "";
            // Only the first group written may use liang for its thousands digit. Every later
            // group resets this. With useLiang true, useLiangFinally false and simplified myriads,
            // 22222 gives 两万二千二百二十二.
            boolean useLiangForThousands = useLiang;
            // A zero group writes nothing, not even its myriad character, so 100000000 gives 一亿
            // with simplified myriads.
            if (i6 > 0) {
                s += getChineseMyriad(i6, useLiangForThousands, useLiang) + myriads.charAt(5);
                useLiangForThousands = false;
            }
            if (i5 > 0) {
                s += getChineseMyriad(i5, useLiangForThousands, useLiang) + myriads.charAt(4);
                useLiangForThousands = false;
            }
            if (i4 > 0) {
                s += getChineseMyriad(i4, useLiangForThousands, useLiang) + myriads.charAt(3);
                useLiangForThousands = false;
            }
            if (i3 > 0) {
                s += getChineseMyriad(i3, useLiangForThousands, useLiang) + myriads.charAt(2);
                useLiangForThousands = false;
            }
            if (i2 > 0) {
                s += getChineseMyriad(i2, useLiangForThousands, useLiang) + myriads.charAt(1);
                useLiangForThousands = false;
            }
            if (i1 > 0) {
                s += getChineseMyriad(i1, useLiangForThousands, useLiangFinally);
                useLiangForThousands = false;
            }
            return s;
        }
    }

    private static String toKoreanInner(long i, boolean north) {
        if (i <= 0) {
            return Long.toString(i);
        } else if (i >= 10 && i <= 19) {
            // Here 10..19 write 십 without a leading 일, unlike getKoreanMyriad.
            return (KOREAN_TENS.charAt(1) + "")
                    + (i == 10 ? "" : (north ? NORTH_KOREAN_DIGITS : KOREAN_DIGITS).charAt((int) (i - 10)));
            // 12 = [0]십[*]이
        } else {
            int i1 = (int) (i % 10000);
            i /= 10000;
            int i2 = (int) (i % 10000);
            i /= 10000;
            int i3 = (int) (i % 10000);
            i /= 10000;
            int i4 = (int) (i % 10000);
            i /= 10000;
            int i5 = (int) (i % 10000);
            i /= 10000;
            int i6 = (int) (i % 10000);
            i /= 10000;

            String s = "";
            if (i6 > 0) {
                s += getKoreanMyriad(i6, north) + KOREAN_MYRIADS.charAt(5);
            }
            if (i5 > 0) {
                s += getKoreanMyriad(i5, north) + KOREAN_MYRIADS.charAt(4);
            }
            if (i4 > 0) {
                s += getKoreanMyriad(i4, north) + KOREAN_MYRIADS.charAt(3);
            }
            if (i3 > 0) {
                s += getKoreanMyriad(i3, north) + KOREAN_MYRIADS.charAt(2);
            }
            if (i2 > 0) {
                s += getKoreanMyriad(i2, north) + KOREAN_MYRIADS.charAt(1);
            }
            if (i1 > 0) {
                s += getKoreanMyriad(i1, north);
            }
            return s;
        }
    }

    /**
     * Returns the string representation of an integer (Japanese rules).
     *
     * @param i the number to format
     * @return the string representation of an integer
     */
    public static String toJapaneseString(long i) {
        return toChinese(i, JAPANESE_MYRIADS, false, false);
    }

    /**
     * Returns the string representation of an integer (Chinese ordinal rules,
     * with liang instead of èr ).
     *
     * @param i the number to format
     * @param traditional whether to use traditional spelling
     * @return the string representation of an integer
     */
    public static String toChineseOrdinalString(long i, boolean traditional) {
        // Ordinal and cardinal differ only in the lowest units digit. Ordinal keeps the ER form
        // there and cardinal uses liang.
        return toChinese(i, traditional ? TRADITIONAL_MYRIADS : SIMPLIFIED_MYRIADS, true, false);
    }

    /**
     * Returns the string representation of an integer (Chinese cardinal rules,
     * with liang instead of èr ).
     *
     * @param i the number to format
     * @param traditional whether to use traditional spelling
     * @return the string representation of an integer
     */
    public static String toChineseCardinalString(long i, boolean traditional) {
        return toChinese(i, traditional ? TRADITIONAL_MYRIADS : SIMPLIFIED_MYRIADS, true, true);
    }

    /**
     * Returns the string representation of an integer (Korean rules).
     *
     * @param i the number to format
     * @return the string representation of an integer
     */
    public static String toKoreanString(long i) {
        return toKoreanInner(i, false);
    }

    /**
     * Returns the string representation of an integer (North Korean rules).
     *
     * @param i the number to format
     * @return the string representation of an integer
     */
    public static String toNorthernKoreanString(long i) {
        return toKoreanInner(i, true);
    }

    /**
     * Returns the string representation of an integer (Arabic digits).
     *
     * @param i the number to format
     * @return the string representation of an integer
     */
    public static String toArabic(long i) {
        return customByDigit(i, ARABIC_DIGITS, true);
    }

    /**
     * Returns the string representation of an integer (Persian digits).
     *
     * @param i the number to format
     * @return the string representation of an integer
     */
    public static String toPersian(long i) {
        return customByDigit(i, PERSIAN_DIGITS, true);
    }

    /**
     * Each character of the decimal string maps to the digit of the same value, and '-' is kept.
     * toArabic(-12) gives "-١٢", while toChineseByDigit(-12) gives "-12".
     */
    private static String customByDigit(long i, String digits, boolean allowMinus) {
        if (i < 0 && !allowMinus) {
            return Long.toString(i);
        }

        String s = Long.toString(i);

        char[] chars = new char[s.length()];
        for (int j = 0; j < chars.length; j++) {
            if (s.charAt(j) == '-') {
                chars[j] = '-';
            } else {
                chars[j] = digits.charAt(s.charAt(j) - '0');
            }
        }

        return new String(chars);
    }

    /**
     * Returns digit-by-digit decimal string representation of an integer, using
     * Chinese characters.
     *
     * @param i the number to format
     * @return the digit-by-digit string representation of an integer
     */
    public static String toChineseByDigit(long i) {
        return customByDigit(i, CHINESE_DIGITS_ER, false);
    }

    /**
     * Returns an unsigned string representation of an integer with custom radix.
     *
     * @param i the number to format
     * @param radix the number base, must be positive, not more than
     * {@link #DIGITS}.length()
     * @return the string representation of an unsigned integer
     * @deprecated Use {@link Integer#toUnsignedString(int, int)} or
     * {@link Long#toUnsignedString(long, int)}
     */
    @Deprecated
    public static String unsignedtoString(int i, int radix) {
        // Zero is returned here because the loop below writes no digit for it.
        if (i == 0) {
            return "0";
        }

        if (radix > DIGITS.length()) {
            throw new NumberFormatException();
        }

        long q = i & 0xFFFFFFFFL; // read as unsigned, so -1 is 2^32-1
        // For radix 2 or more, q is at most 2^32-1, which needs at most 32 digits.
        char[] c = new char[32];

        int j = c.length - 1;
        while (q > 0) {
            c[j] = DIGITS.charAt((int) (q % radix));
            q = q / radix;
            j--;
        }
        return String.valueOf(c, j + 1, c.length - j - 1);
    }

    /**
     * Returns an unsigned string representation of an integer with custom radix.
     * The string representation is padded with zeroes to the length of width
     * characters.
     *
     * @param i the number to format
     * @param width width of the output, must be positive
     * @param radix the number base, must be positive, not more than
     * {@link #DIGITS}.length()
     * @return the string representation of an unsigned integer
     */
    public static String toFixedWidthUnsigned(int i, int width, int radix) {
        if (radix > DIGITS.length()) {
            throw new NumberFormatException();
        }

        // Read as unsigned, -1 becomes 4294967295, which prints as FFFFFFFF in hex.
        long q = i & 0xFFFFFFFFL; // 2^32-1 == 0xFFFFFFFF
        char[] c = new char[width];
        // Exactly width digits are written. Missing high digits become '0' and digits above width
        // are dropped, so 0x1234 in hex at width 2 gives "34".
        for (int j = width - 1; j >= 0; j--) {
            c[j] = DIGITS.charAt((int) (q % radix));
            q = q / radix;
        }

        return String.valueOf(c);
    }

    /**
     * Returns an unsigned binary string representation of an integer.
     *
     * @param i the number to format
     * @param width width of the output, must be positive
     * @return the string representation of an unsigned integer
     */
    public static String toFixedWidthBinaryUnsigned(int i, int width) {
        return toFixedWidthUnsigned(i, width, 2);
    }
    
    /**
     * Returns an unsigned hexadecimal string representation of an integer.
     *
     * @param i the number to format
     * @param width width of the output, must be positive
     * @return the string representation of an unsigned integer
     */
    public static String toFixedWidthHexUnsigned(int i, int width) {
        return toFixedWidthUnsigned(i, width, 16);
    }

}
