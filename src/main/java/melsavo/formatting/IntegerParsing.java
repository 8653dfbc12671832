/*
 * Converts text to long values, accepting ASCII, Arabic and Persian digits, Roman numerals, and
 * CJK numbers written with unit and myriad characters. The CJK path first rewrites each character
 * into one ASCII code: digits become '0'-'9', the three unit kinds become X, Y and Z, and the six
 * myriad powers become A through F. It then cuts the coded string at the myriad markers, values
 * each piece, and writes the pieces into a fixed decimal buffer that Long.parseLong reads back.
 * parse tries positional digits, then Roman, then CJK, and a failure of the CJK reader reaches the
 * caller as NumberFormatException.
 */
package melsavo.formatting;

import java.util.Arrays;

/**
     * This is a class containing many methods for string -&gt; number parsing.
     */
public final class IntegerParsing {
    
    /**
     * Unit characters come in pairs, so index / 2 gives 0, 1 or 2, which parseCJK maps to X, Y and
     * Z.
     */
    private static final String tens = "十십百백千천";
    /**
     * Four spellings per myriad power, repeats included, so index / 4 gives 0 to 5, mapped to A
     * through F; indexOf returns the first match, so a repeated character decodes the same.
     */
    private static final String myriads = "萬万万만億亿億억兆兆兆조京京京경垓垓垓해秭秭秭자";
    /**
     * Six characters per digit value, in order 0 to 9, so index / 6 is the digit; parseCJK and
     * parsePositional both decode through it. Example: the second character of the "4" group sits
     * at index 25, and 25 / 6 = 4.
     */
    private static final String digits = "0٠۰〇〇〇1١۱一一일2٢۲二两이3٣۳三三삼4٤۴四四사5٥۵五五오6٦۶六육륙7٧۷七七칠8٨۸八八팔9٩۹九九구";
    
    /**
     * Plain and signed integers come back from Integer.parseInt; only if that fails is the text
     * upper-cased and read as Roman numerals, with 4000 as the largest value allowed, so
     * lower-case input also works.
     */
    public static int parseRoman(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException ex) {
            return reallyParseRoman(s.toUpperCase(), 4000);
        }
    }

    /**
     * Reads one symbol and recurses on the rest, with max as the largest value the rest may still
     * add; a symbol worth more than max throws NumberFormatException. Example "MCMXC": M gives
     * 1000 and max 3000, CM gives 900 and max 50, XC gives 90 and max 5, the empty rest gives 0,
     * total 1990.
     */
    private static int reallyParseRoman(String s, int max) {
        if (s.isEmpty()) {
            return 0;
        }
        switch (s.charAt(0)) {
            case 'I':
                if (s.length() == 1) {
                    return 1;
                }
                if (max > 1 && s.length() == 2 && s.charAt(1) == 'X') {
                    return 9;
                }
                if (max > 1 && s.length() == 2 && s.charAt(1) == 'V') {
                    return 4;
                }
                return 1 + reallyParseRoman(s.substring(1), 1);
            case 'V':
                if (max < 5) {
                    throw new NumberFormatException();
                }
                return 5 + reallyParseRoman(s.substring(1), 4);
            case 'X':
                if (max < 10) {
                    throw new NumberFormatException();
                }
                if (max >= 50 && s.length() > 1 && s.charAt(1) == 'C') {
                    return 90 + reallyParseRoman(s.substring(2), 5);
                }
                if (max >= 50 && s.length() > 1 && s.charAt(1) == 'L') {
                    return 40 + reallyParseRoman(s.substring(2), 5);
                }
                // After a single X the rest may add at most 30, or 10 less than max when max is 40
                // or below; "XIV" gives 10 + parse("IV", 30) = 14.
                return (10 + reallyParseRoman(s.substring(1), max > 40
                        ? 30
                        : max - 10));
            case 'L':
                if (max < 50) {
                    throw new NumberFormatException();
                }
                return 50 + reallyParseRoman(s.substring(1), 40);
            case 'C':
                if (max < 100) {
                    throw new NumberFormatException();
                }
                if (max >= 500 && s.length() > 1 && s.charAt(1) == 'M') {
                    return 900 + reallyParseRoman(s.substring(2), 50);
                }
                if (max >= 500 && s.length() > 1 && s.charAt(1) == 'D') {
                    return 400 + reallyParseRoman(s.substring(2), 50);
                }
                return (100 + reallyParseRoman(s.substring(1), max > 400
                        ? 300
                        : max - 100));
            case 'D':
                if (max < 500) {
                    throw new NumberFormatException();
                }
                return 500 + reallyParseRoman(s.substring(1), 400);
            case 'M':
                if (max < 1000) {
                    throw new NumberFormatException();
                }
                // Each M lowers max by only 1000, so from 4000 up to four M are accepted before a
                // fifth throws.
                return 1000 + reallyParseRoman(s.substring(1), max - 1000);
            default:
                throw new NumberFormatException();
        }
    }

    /**
     * Digits before the first marker multiply its unit, and the rest is parsed under a smaller
     * limit, the largest value it may take. "2Z3Y" gives 2300. An empty string gives 0, and a
     * unit with no digit in front of it counts once, so "X2" gives 12.
     */
    private static long parseCJKdigits(String s, long limit) {
        if (s.length() == 0) {
            return 0;
        }
        // Since every recursion starts here, a unit directly after another also gets the "1":
        // "2ZY" gives 2000 + 100.
        if ("XYZ".indexOf(s.charAt(0)) >= 0) {
            s = "1" + s;
        }

        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == 'Z') {
                if (limit < 1000) {
                    throw new NumberFormatException();
                }
                // The rest gets limit 999, so another Z there throws and a trailing number must
                // stay below 1000; Y and X pass 99 and 9 the same way.
                return Long.parseLong(s.substring(0, i)) * 1000
                        + parseCJKdigits(s.substring(i + 1), 999);
            }
            if (s.charAt(i) == 'Y') {
                if (limit < 100) {
                    throw new NumberFormatException();
                }
                return Long.parseLong(s.substring(0, i)) * 100
                        + parseCJKdigits(s.substring(i + 1), 99);
            }
            if (s.charAt(i) == 'X') {
                if (limit < 10) {
                    throw new NumberFormatException();
                }
                return Long.parseLong(s.substring(0, i)) * 10
                        + parseCJKdigits(s.substring(i + 1), 9);
            }
        }

        // Trailing digits with no marker must fit the limit: "1X23" arrives here with "23" and
        // limit 9 and throws, while "1Z05" gives 1000 + 5.
        long l = Long.parseLong(s);
        if (l > limit) {
            throw new NumberFormatException();
        }
        return l;
    }

    /**
     * Writes the decimal digits of number right-aligned, its last digit at pos and the rest
     * leftwards. Zero writes nothing since the buffer is pre-filled with '0'; a number longer than
     * four digits runs into the next higher group's slots.
     */
    private static void put(char[] array, int pos, long number) {
        if (number < 0) {
            throw new NumberFormatException();
        }
        if (number == 0) {
            return;
        }
        String s = Long.toString(number);
        for (int i = 0; i < s.length(); i++) {
            array[pos - i] = s.charAt(s.length() - i - 1);
        }
    }
    /**
     * An end below the start, as when a marker was not found (-1) or two marker positions are
     * equal, yields an empty string, which parseCJKdigits values as 0.
     */
    private static String substring(String s, int from, int to) {
        if (to < from) {
            return "";
        }
        if (to < 0) {
            return "";
        }
        if (from < 0) {
            from = 0;
        }
        return s.substring(from, to);
    }

    /**
     * A start of 0 or less returns the whole string.
     */
    private static String substring(String s, int from) {
        if (from <= 0) {
            return s;
        }
        return s.substring(from);
    }

    /**
     * The text is trimmed, its sign removed, every character coded, and the code split at myriad
     * markers. Example: a digit, a 10^4 marker and a digit code as "3A5"; the tail "5" lands at
     * slot 49 and the head "3" at slot 45, giving 30005.
     */
    public static long parseCJK(String s) {
        s = s.trim();
        if (s.isEmpty()) {
            throw new NumberFormatException("Invalid number: " + s);
        }

        boolean negative = s.charAt(0) == '-';

        if (negative) {
            s = s.substring(1);
        }

        // Every character must be a digit, unit or myriad character; anything else, including a
        // second '-', throws.
        char[] cs = new char[s.length()];
        for (int i = 0; i < cs.length; i++) {
            final char c = s.charAt(i);
            int di = digits.indexOf(c);
            if (di >= 0) {
                cs[i] = (char) ('0' + (di / 6));
            } else {
                int ti = tens.indexOf(c);
                if (ti >= 0) {
                    cs[i] = (char) ('X' + (ti / 2));
                } else {
                    int mi = myriads.indexOf(c);
                    if (mi < 0) {
                        throw new NumberFormatException("Invalid number: " + s);
                    }
                    cs[i] = (char) ('A' + (mi / 4));

                }
            }
        }

        int m6, m5, m4, m3, m2, m1; // positions of powers
        m6 = -1;
        for (int i = 0; i < cs.length; i++) {
            if (cs[i] == 'F') {
                m6 = i;
                break;
            }
        }

        // A missing power takes the position of the next larger one and each search starts after
        // it, so a smaller marker placed before a larger one stays inside another group, where
        // Long.parseLong rejects it.
        m5 = m6;
        for (int i = m6 + 1; i < cs.length; i++) {
            if (cs[i] == 'E') {
                m5 = i;
                break;
            }
        }

        m4 = m5;
        for (int i = m5 + 1; i < cs.length; i++) {
            if (cs[i] == 'D') {
                m4 = i;
                break;
            }
        }

        m3 = m4;
        for (int i = m4 + 1; i < cs.length; i++) {
            if (cs[i] == 'C') {
                m3 = i;
                break;
            }
        }

        m2 = m3;
        for (int i = m3 + 1; i < cs.length; i++) {
            if (cs[i] == 'B') {
                m2 = i;
                break;
            }
        }

        m1 = m2;
        for (int i = m2 + 1; i < cs.length; i++) {
            if (cs[i] == 'A') {
                m1 = i;
                break;
            }
        }

        // Slot 0 holds the sign and slot 49 is 10^0; groups end at 49, 45, ..., 29 and the highest
        // at 25. A long holds at most 19 digits, so any nonzero group written at 29 or 25 makes
        // the final parse throw.
        char[] result = new char[50];
        Arrays.fill(result, '0');
        result[0] = negative ? '-' : '0';

        s = new String(cs);

        // With no marker at all, every m is -1, so the whole string is valued here with no limit
        // and the later groups come out empty.
        if (m1 < 0) {
            put(result, 49, parseCJKdigits(s, Long.MAX_VALUE));
        } else {
            put(result, 49, parseCJKdigits(substring(s, m1 + 1), 9999));
        }

        // When the next larger marker is absent, this group runs from the start and is the highest
        // present, so it has no limit; a group between two markers is capped at 9999.
        if (m2 < 0) {
            put(result, 45, parseCJKdigits(substring(s, 0, m1), Long.MAX_VALUE));
        } else {
            put(result, 45, parseCJKdigits(substring(s, m2 + 1, m1), 9999));
        }

        if (m3 < 0) {
            put(result, 41, parseCJKdigits(substring(s, 0, m2), Long.MAX_VALUE));
        } else {
            put(result, 41, parseCJKdigits(substring(s, m3 + 1, m2), 9999));
        }

        if (m4 < 0) {
            put(result, 37, parseCJKdigits(substring(s, 0, m3), Long.MAX_VALUE));
        } else {
            put(result, 37, parseCJKdigits(substring(s, m4 + 1, m3), 9999));
        }

        if (m5 < 0) {
            put(result, 33, parseCJKdigits(substring(s, 0, m4), Long.MAX_VALUE));
        } else {
            put(result, 33, parseCJKdigits(substring(s, m5 + 1, m4), 9999));
        }

        if (m6 < 0) {
            put(result, 29, parseCJKdigits(substring(s, 0, m5), Long.MAX_VALUE));
        } else {
            put(result, 29, parseCJKdigits(substring(s, m6 + 1, m5), 9999));
        }
        put(result, 25, parseCJKdigits(substring(s, 0, m6), Long.MAX_VALUE));

        // Example "2B3A": m2 = 1 and m1 = 3, the tail after A is empty, "3" goes to slot 45 and
        // "2" to slot 41, so the buffer reads 200030000.
        return Long.parseLong(new String(result));
    }

    /**
     * Each character becomes its ASCII digit and Long.parseLong does the rest, so sign placement,
     * empty input and overflow are judged there; scripts may be mixed, as in "4" followed by an
     * Arabic 2, giving 42.
     */
    public static long parsePositional(String s) {
        s = s.trim();

        char[] cs = new char[s.length()];
        for (int i = 0; i < cs.length; i++) {
            final char c = s.charAt(i);
            if (c == '-') {
                cs[i] = '-';
            } else {
                int di = digits.indexOf(c);
                if (di < 0) {
                    throw new NumberFormatException("Invalid number: " + s);
                }
                cs[i] = (char) ('0' + (di / 6));
            }
        }
        return Long.parseLong(new String(cs));
    }

    /**
     * This class cannot be instantiated.
     */
    private IntegerParsing() {
        
    }

    /**
     * Positional reading comes first, so digit-by-digit text never reaches the other readers; text
     * with Latin letters fails it and is tried as Roman, and only then as CJK.
     */
    public static long parse(String s) {
        try {
            return parsePositional(s);
        } catch (NumberFormatException ex) {
            try {
                return parseRoman(s);
            } catch (NumberFormatException ex2) {
                return parseCJK(s);
            }
        }
    }
}
