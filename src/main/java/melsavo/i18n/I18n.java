/*
 * Translates user-facing strings through one process-wide instance. The static helpers look
 * messages up in its dictionary, fall back to the source text when there is no instance or no
 * entry, and record the misses. A language resource sets the plural rule, the case and number for
 * each plural category, the list separators and an optional declinator; format combines all of
 * these to expand %-expressions.
 */
package melsavo.i18n;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class I18n {

    /**
     * Plural rule ids; each one is the index of its name in pluralCategoryNames and of a branch in
     * getPlural.
     */
    public final static int NUMBERS_NONE = 0;
    public final static int NUMBERS_GERMANIC = 1;
    public final static int NUMBERS_FRENCH = 2;
    public final static int NUMBERS_LATVIAN = 3;
    public final static int NUMBERS_IRISH = 4;
    public final static int NUMBERS_ROMANIAN = 5;
    public final static int NUMBERS_LITHUANIAN = 6;
    public final static int NUMBERS_SOUTH_AND_EAST_SLAVIC = 7;
    public final static int NUMBERS_CZECH = 8;
    public final static int NUMBERS_POLISH = 9;
    public final static int NUMBERS_SLOVENE = 10;

    /**
     * Matched by suffix against the first line of a language resource, so the position of a name
     * selects the rule with that value.
     */
    public final static String[] pluralCategoryNames = {
            "none", "germanic", "french", "latvian", "irish", "romanian", "lithuanian",
            "slavic", "czech", "polish", "slovene"
    };

    protected Locale locale;
    protected int pluralType = NUMBERS_GERMANIC;
    /**
     * Four slots, because the highest category getPlural returns is 3, for Slovene; 0 means no
     * case.
     */
    protected int[] pluralCases = {0, 0, 0, 0};//indexed by plural category
    /**
     * The grammatical number that numberFormat uses for each category; by default category 0 is
     * singular and every other category is plural.
     */
    protected int[] pluralNumbers = {0, 1, 1, 1};//indexed by plural category
    protected Declinator declinator;
    /**
     * numberFormat passes the count as argument 0 and the translated noun as argument 1, both raw,
     * so 3 and apples give 3 apples.
     */
    protected String numberPlusNounFormat = "%r0 %r1";
    protected String commaInLists = ", ";
    protected String andInLists = " and ";
    protected Map<String, String> dictionary;
    /**
     * While this is null, the translation helpers return the source text, but getLocale,
     * numberFormat, getDeclinator and non-raw format calls throw a NullPointerException.
     */
    private static I18n instance;

    protected I18n() {
    }

    /**
     * Only __ adds to this set; the tree keeps it sorted and free of duplicates.
     */
    private static Set<String> untranslated = new TreeSet<String>();

    public static void listUntranslatedStrings(PrintStream os) {
        if (untranslated.size() > 0) {
            os.println("_____________________");
            os.println("Untranslated Strings:");
        }
        for (String s : untranslated) {
            os.println(s);
        }
    }

    /**
     * On a miss, or when there is no instance, the message is recorded and only the text before
     * the first ~~ is returned, so Open~~menu shows as Open; a null message gives the text null.
     */
    public static String __(String message) {
        if (message == null) return "null";
        if (instance == null) {
            untranslated.add(message);
            return message.split("~~")[0];
        }
        final String m = instance.dictionary.get(message);
        if (m != null) return m;
        else {
            untranslated.add(message);
            return message.split("~~")[0];
        }
    }

    /**
     * Looks up the message followed by the plural category in brackets; without an instance or an
     * entry it uses the Germanic rule, so 0 or 2 give pluralMessage and 1 gives message.
     */
    public static String ___2(String message, String pluralMessage, int n) {
        if (instance == null) {
            return n != 1 ? pluralMessage : message;
        }
        final String m = instance.getPluralTranslation(message, pluralMessage, n);
        if (m != null){
            return m;
        }
        else return n != 1 ? pluralMessage : message;
    }

    /**
     * In the fallback, any grammatical number other than 0 selects pluralMessage.
     */
    public static String ___3(String message, String pluralMessage, int kase, int grammaticalNumber) {
        if (instance == null) {
            return grammaticalNumber != 0 ? pluralMessage : message;
        }
        final String m = instance.getDeclinatedTranslation(message, pluralMessage, kase, grammaticalNumber);
        if (m != null) {
            return m;
        }
        else{
            return grammaticalNumber != 0 ? pluralMessage : message;
        }
    }

    /**
     * Converts the case letter with caseNumber, so B means case 2 and 0 means no case.
     */
    public static String ___4(String message, String pluralMessage, char kase, int grammaticalNumber) {
        if (instance == null) {
            return grammaticalNumber != 0 ? pluralMessage : message;
        }
        final String m = instance.getDeclinatedTranslation(message, pluralMessage, kase, grammaticalNumber);
        if (m != null) {
            return m;
        }
        else{
            return grammaticalNumber != 0 ? pluralMessage : message;
        }
    }

    public static void setInstance(I18n i) {
        instance = i;
    }

    /**
     * Maps a count to a category numbered from 0 under the rule in pluralType; an unknown rule
     * behaves like NUMBERS_NONE.
     */
    protected int getPlural(int n) {
        switch (pluralType) {
            case NUMBERS_NONE:
                return 0;
            case NUMBERS_GERMANIC:
                // Germanic puts 0 with the plurals; French differs only in putting 0 with 1.
                return n != 1 ? 1 : 0;
            case NUMBERS_FRENCH:
                return n > 1 ? 1 : 0;
            case NUMBERS_LATVIAN:
                // Latvian: numbers ending in 1 but not 11 give 0, any other nonzero number gives
                // 1, and 0 alone gives 2; so 21 gives 0 and 11 gives 1.
                return n % 10 == 1 && n % 100 != 11 ? 0 : n != 0 ? 1 : 2;
            case NUMBERS_IRISH:
                return n == 1 ? 0 : n == 2 ? 1 : 2;
            case NUMBERS_ROMANIAN:
                // Romanian: 0, and any other number whose last two digits are 1 to 19, gives 1, so
                // 5 and 101 give 1 and 20 gives 2.
                return n == 1 ? 0 : n == 0 || n % 100 > 0 && n % 100 < 20 ? 1 : 2;
            case NUMBERS_LITHUANIAN:
                // Lithuanian: a last digit of 2 to 9 outside the teens gives 1, so 22 gives 1,
                // while 12 and 10 give 2.
                return n % 10 == 1 && n % 100 != 11 ? 0 : n % 10 >= 2 && (n % 100 < 10 || n % 100 >= 20) ? 1 : 2;
            case NUMBERS_SOUTH_AND_EAST_SLAVIC:
                // Only a last digit of 2 to 4 outside the teens gives 1: 23 gives 1, 25 and 13
                // give 2, and 31 gives 0.
                return n % 10 == 1 && n % 100 != 11 ? 0 : n % 10 >= 2 && n % 10 <= 4 && (n % 100 < 10 || n % 100 >= 20) ? 1 : 2;
            case NUMBERS_CZECH:
                // Uses the whole number, not its last digit, so 22 gives 2.
                return n == 1 ? 0 : n >= 2 && n <= 4 ? 1 : 2;
            case NUMBERS_POLISH:
                // Only exactly 1 gives 0, so 21 falls to 2, while 22 gives 1.
                return n == 1 ? 0 : n % 10 >= 2 && n % 10 <= 4 && (n % 100 < 10 || n % 100 >= 20) ? 1 : 2;
            case NUMBERS_SLOVENE:
                // Uses the last two digits: 1, then 2, then 3 or 4 give 0, 1 and 2, and anything
                // else gives 3; 101 gives 0 and 5 gives 3.
                return n % 100 == 1 ? 0 : n % 100 == 2 ? 1 : n % 100 == 3 || n % 100 == 4 ? 2 : 3;
            default:
                return 0;
        }
    }

    /**
     * Returns null when the dictionary has no key such as file[1].
     */
    protected String getPluralTranslation(String message, String pluralMessage, int n) {
        final int pl = getPlural(n);
        return dictionary.get((message + "[" + pl + "]"));
    }

    public static Locale getLocale() {
        return instance.locale;
    }

    /**
     * With the Germanic defaults, a count of 3 gives category 1, so the noun is looked up with
     * case 0 and number 1, and then joined with the count through numberPlusNounFormat.
     */
    public static String numberFormat(String object, String pluralObject, int n) {
        final int pl = instance.getPlural(n);
        final String string = instance.getDeclinatedTranslation(object, pluralObject, instance.pluralCases[pl], instance.pluralNumbers[pl]);
        if (string == null) {
            throw new NullPointerException();
        }
        return format(instance.numberPlusNounFormat, n, string);
    }

    /**
     * Digits give the argument index, capital letters a case, s, p and d the numbers 0, 1 and 2, r
     * means insert unchanged, n means a count follows in the next argument, and l means the
     * argument is a list. Any other character writes the argument, then itself, and ends the
     * expression; %% and %~ write a literal character and read no argument.
     */
    public static String format(String f, Object... args) {
	    StringBuilder sb = new StringBuilder();
        boolean insideExpr = false;
        int argNo = 0;
        int caseNo = 0;
        int numberNo = 0;
        boolean isList = false;
        boolean isNumbered = false;
        boolean isRaw = false;
        // trailing space terminates an expression at the end; it is cut off again below
        f = f + " ";
        for (int i = 0; i < f.length(); i++) {
            if (insideExpr) {
                final char c = f.charAt(i);
                switch (c) {
                    case '0':
                    case '1':
                    case '2':
                    case '3':
                    case '4':
                    case '5':
                    case '6':
                    case '7':
                    case '8':
                    case '9':
                        // Digits accumulate, so %12 reads argument 12; with no digits the index
                        // stays 0.
                        argNo *= 10;
                        argNo += c - '0';
                        break;
                    case 'n':
                        isNumbered = true;
                        break;
                    case 's':
                        numberNo = 0;
                        break;
                    case 'p':
                        numberNo = 1;
                        break;
                    case 'd':
                        numberNo = 2;
                        break;
                    case '~':
                        sb.append('~');
                        insideExpr = false;
                        break;
                    case '%':
                        sb.append('%');
                        insideExpr = false;
                        break;
                    case 'r':
                        isRaw = true;
                        break;
                    case 'l':
                        isList = true;
                        break;
                    case 'A':
                    case 'B':
                    case 'C':
                    case 'D':
                    case 'E':
                    case 'F':
                    case 'G':
                    case 'H':
                    case 'I':
                    case 'J':
                    case 'K':
                    case 'L':
                    case 'M':
                    case 'N':
                    case 'O':
                    case 'P':
                    case 'Q':
                    case 'R':
                    case 'S':
                    case 'T':
                    case 'U':
                    case 'V':
                    case 'W':
                    case 'X':
                    case 'Y':
                    case 'Z':
                        // A later letter replaces an earlier one; with dog as argument 1, %1Bp.
                        // first tries the key dog[1B], then writes the period.
                        caseNo = c - 'A' + 1;
                        break;
                    default:
                    	if (isList) {
                            final List<Integer> li;
                            if (isNumbered) {
                                // With n, the next argument must be a list of counts, matched item
                                // by item; the loop stops at the end of the shorter list.
                                li = (List<Integer> )args[argNo + 1];
                            } else {
                                li = null;
                            }
                            List<?> lo = (List<?> )args[argNo];
                            Iterator<Integer> ii = null;
                            if (li != null) {
                                ii = li.iterator();
                            }
                            Iterator<?> io = lo.iterator();
                            int id = 0;
                            while ((ii == null || ii.hasNext()) && io.hasNext()) {
                                int count;
                                if (ii == null) {
                                    count = 0;
                                } else {
                                    count = ii.next();
                                }
                                Object what = io.next();
                                if (id > 0) {
                                    // The last item written is preceded by the and separator and
                                    // every other later item by the comma, so a, b, c gives a, b
                                    // and c with the defaults.
                                    if ((ii != null && !ii.hasNext()) || !io.hasNext()) {
                                        sb.append(instance.andInLists);
                                    } else {
                                        sb.append(instance.commaInLists);
                                    }
                                }
                                if (isNumbered) {
                                    sb.append(numberFormat(
                                            what.toString(),
                                            what.toString() + "s",
                                            count
                                    ));
                                } else {
                                    // The raw flag is ignored for lists; without counts, every
                                    // item uses the expression's case and number.
                                    sb.append(instance.getDeclinatedTranslation(
                                            what.toString(),
                                            what.toString() + "s",
                                            caseNo,
                                            numberNo
                                    ));
                                }
                                id++;
                            }
                        } else {
                            final String s = args[argNo].toString();
                            if (isNumbered) {
                                // For %0n with apple and 2, numberFormat gets apple, apples and 2.
                                sb.append(numberFormat(s, s + "s", (Integer) args[argNo + 1]));
                            } else {
                                if (isRaw) {
                                    sb.append(s);
                                } else {
                                    sb.append(instance.getDeclinatedTranslation(
                                            s,
                                            s + "s",
                                            caseNo,
                                            numberNo
                                    ));
                                }
                            }
                        }
                        sb.append(c);
                        insideExpr = false;
                        break;
                }
            } else {
                // Each % starts a fresh expression, so no flags carry over from the previous one.
                if (f.charAt(i) == '%') {
                    insideExpr = true;
                    isList = false;
                    numberNo = 0;
                    argNo = 0;
                    caseNo = 0;
                    isNumbered = false;
                    isRaw = false;
                } else {
                    sb.append(f.charAt(i));
                }
            }
        }
        // Removes the padding space, which every path writes as the final character.
        return sb.toString().substring(0, sb.length() - 1);
    }

    protected String getDeclinatedTranslation(String message, String pluralMessage, char kase, int grammaticalNumber) {
        return getDeclinatedTranslation(message, pluralMessage, caseNumber(kase), grammaticalNumber);
    }

    /**
     * Uses the same numbering as format's capital letters: A, B, C give 1, 2, 3.
     */
    protected static int caseNumber(char letter) {
        return letter == '0' ? 0 : letter - 'A' + 1;
    }

    /**
     * Tries keys from the most specific down: for number 1 and case 3, first apple[1C], then
     * apple[1], then the plain plural or singular text. Without a declinator a miss returns that
     * untranslated text; otherwise the declinator inflects the found text, or the singular
     * message, for the case and number.
     */
    protected String getDeclinatedTranslation(String message, String pluralMessage, int kase, int grammaticalNumber) {
        String m = null;
        if (kase != 0) {
            m = dictionary.get(
                    message + "[" + grammaticalNumber + Character.toString((char) (kase + 'A' - 1)) + "]"
            );
            if (m != null) {
                return m;
            }
        }
        m = dictionary.get(
                message + "["+grammaticalNumber+"]"
        );
        if (m == null) {
            m = dictionary.get(grammaticalNumber != 0 ? pluralMessage : message);
        }
        if (declinator == null) {
            return m == null ? (grammaticalNumber != 0 ? pluralMessage : message) : m;
        } else {
            return declinator.declinate((m == null ? message : m), kase, grammaticalNumber);
        }
    }

    /**
     * Reads a UTF-8 resource, found relative to this class's package, one value per line: rule
     * name, noun format, comma, and, declinator class, four numbers, four case letters. Any
     * failure returns false, and values already read stay set.
     */
    protected boolean setLanguage(String language) {
        BufferedReader r = null;
        boolean result = true;
        try {
        	URL url = I18n.class.getResource("languages/" + language + ".resource");
        	r = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8));
        	System.err.println("LOL");
            String t = r.readLine().toLowerCase().trim();
            // The loop does not stop at a match, so the last name the line ends with wins.
            for (int i = 0; i < pluralCategoryNames.length; i++) {
                if (t.endsWith(pluralCategoryNames[i])) {
                    pluralType = i;
                }
            }
            t = r.readLine().trim();
            numberPlusNounFormat = t;
            // The separators are not trimmed, so their spaces are kept.
            t = r.readLine();
            commaInLists = t;
            t = r.readLine();
            andInLists = t;
            t = r.readLine().trim();
            if (t != null) {
                try {
                    @SuppressWarnings("unchecked")
					final Class<? extends Declinator> c = (Class<? extends Declinator>) Class.forName(t);
                    try {
                        declinator = c.newInstance();
                        System.err.println(t + "->" + declinator);
                    } catch (InstantiationException ex) {
                        ex.printStackTrace();
                    } catch (IllegalAccessException ex) {
                        ex.printStackTrace();
                    } catch (IllegalArgumentException ex) {
                        ex.printStackTrace();
                    }
                } catch (ClassNotFoundException ex) {
                    ex.printStackTrace();
                }
            }
            System.err.println("LOL");
            t = r.readLine().trim();
            pluralNumbers[0] = Integer.parseInt(t);
            t = r.readLine().trim();
            pluralNumbers[1] = Integer.parseInt(t);
            t = r.readLine().trim();
            pluralNumbers[2] = Integer.parseInt(t);
            t = r.readLine().trim();
            pluralNumbers[3] = Integer.parseInt(t);
            t = r.readLine().trim();
            // Only the first character counts, so a line starting with 0 means no case.
            pluralCases[0] = caseNumber(t.charAt(0));
            t = r.readLine().trim();
            pluralCases[1] = caseNumber(t.charAt(0));
            t = r.readLine().trim();
            pluralCases[2] = caseNumber(t.charAt(0));
            t = r.readLine().trim();
            pluralCases[3] = caseNumber(t.charAt(0));
        } catch (IOException | RuntimeException ex) {
            // A missing resource (null URL) or a short one (null line) fails here too.
            System.err.println(ex);
            result = false;
        } finally {
            try {
                if (r != null) {
                    r.close();
                }
                return result;
            } catch (IOException ex) {
                System.err.println(ex);
                return false;
            }
        }
    }
    
    public static Declinator getDeclinator() {
        return instance.declinator;
    }

}
