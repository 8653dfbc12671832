/*
 * Turns text into ASCII in two ways. flatten maps each UTF-16 unit to exactly one char through
 * fixed lookup sets and a Hangul-initial rule, so its output keeps the input's length, and
 * strongFlatten then narrows that to lowercase letters, digits and '_'. toAscii may emit several
 * chars per input: it romanises Hangul syllables with the four tables at the end and hands runs of
 * kana to the Hepburn parser. Other chars go through the exception table or NFKD decomposition,
 * and '?' is written when nothing ASCII remains.
 */
package melsavo.transliteration;

import java.text.Normalizer;

import melsavo.i18n.transliteration.japanese.AsciiHepburnKanaParser;
import melsavo.i18n.transliteration.japanese.KanaParser;

public class Ascii {

	/**
	 * For example, "Foo Bar-2!" passes through flatten unchanged and then becomes "foo_bar_2_".
	 */
	public static String strongFlatten(String accentedString) {
		char[] tmp = flatten(accentedString).toCharArray();
		for (int i = 0; i < tmp.length; i++) {
			if (tmp[i] >= 'A' && tmp[i] <= 'Z') {
				tmp[i] = Character.toLowerCase(tmp[i]);
			} else if (!((tmp[i] >= 'a' && tmp[i] <= 'z') || (tmp[i] >= '0' && tmp[i] <= '9'))) {
				tmp[i] = '_';
			}
		}
		return new String(tmp);
	}

	public static String flatten(String accentedString) {
		// Works on UTF-16 units, so each half of a surrogate pair lies above the Hangul range,
		// matches no set and becomes its own '_'.
		char[] tmp = accentedString.toCharArray();
		for (int i = 0; i < tmp.length; i++) {
			// Chars below 128 match none of these escapes and fall through every branch unchanged.
			if ("\u00a0\u2000\u2001\u2002\u2003\u2004\u2005\u2006\u2007\u2008\u2009\u200a\u202f\u205f\u3000".indexOf(tmp[i]) >= 0) {
				tmp[i] = '_';
			} else if ("\u3008\u300a\u300c\u300e\u3010\u3014\uff08\uff3b\uff5b".indexOf(tmp[i]) >= 0) {
				tmp[i] = '(';
			} else if ("\u3009\u300b\u300d\u300f\u3011\u3015\uff09\uff3d\uff5d".indexOf(tmp[i]) >= 0) {
				tmp[i] = ')';
			} else if ("\u00ad\u2010\u2011\u2012\u2013\u2014\u2015\u2212\uff0d".indexOf(tmp[i]) >= 0) {
				tmp[i] = '-';
			} else if (tmp[i] >= 128) {
				// A char's position in this ten-char list is the digit written, so the first maps
				// to '0' and the last to '9'; the next list works the same way.
				int asianNumeral = "\u3007\u4e00\u4e8c\u4e09\u56db\u4e94\u516d\u4e03\u516b\u4e5d".indexOf(tmp[i]);
				if (asianNumeral >= 0) {
					tmp[i] = (char) ('0' + asianNumeral);
				} else {
					asianNumeral = "\uff10\uff11\uff12\uff13\uff14\uff15\uff16\uff17\uff18\uff19".indexOf(tmp[i]);
					if (asianNumeral >= 0) {
						tmp[i] = (char) ('0' + asianNumeral);
					} else if ("\u00e0\u00e1\u00e2\u00e3\u00e4\u00e5\u0101\u0103\u0105".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'a';
					} else if ("\u00c0\u00c1\u00c2\u00c3\u00c4\u00c5\u0100\u0102\u0104".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'A';
					} else if ("".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'B';
					} else if ("\u00e7\u0107\u0109\u010b\u010d".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'c';
					} else if ("\u00c7\u0106\u0108\u010a\u010c".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'C';
					} else if ("\u00e8\u00e9\u00ea\u00eb\u0113\u0115\u0117\u0119\u011b".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'e';
					} else if ("\u00c8\u00c9\u00ca\u00cb\u0112\u0114\u0116\u0118\u011a".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'E';
					} else if ("".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'F';
					} else if ("\u00f0\u010f\u0111".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'd';
					} else if ("\u00d0\u010e\u0110".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'D';
					} else if ("\u011d\u011f\u0121\u0123".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'g';
					} else if ("\u011c\u011e\u0120\u0122".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'G';
					} else if ("\u0125\u0127".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'h';
					} else if ("\u0124\u0126".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'H';
					} else if ("\u00ec\u00ed\u00ee\u00ef\u0129\u012b\u012d\u012f\u0131".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'i';
					} else if ("\u00cc\u00cd\u00ce\u00cf\u0128\u012a\u012c\u012e\u0130".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'I';
					} else if ("\u0135".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'j';
					} else if ("\u0134".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'J';
					} else if ("\u0137\u0138".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'k';
					} else if ("\u0136".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'K';
					} else if ("\u013a\u013c\u013e\u0140\u0142".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'l';
					} else if ("\u0139\u013b\u013d\u013f\u0141".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'L';
					} else if ("".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'M';
					} else if ("\u00f1\u0144\u0146\u0148\u0149\u014b".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'n';
					} else if ("\u00d1\u0143\u0145\u0147\u014a".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'N';
					} else if ("\u00f2\u00f3\u00f4\u00f5\u00f6\u00f8\u014d\u014f\u0151".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'o';
					} else if ("\u00d2\u00d3\u00d4\u00d5\u00d6\u00d8\u014c\u014e\u0150".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'O';
					} else if ("".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'P';
					} else if ("\u0155\u0157\u0159".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'r';
					} else if ("\u0154\u0156\u0158".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'R';
					} else if ("\u015b\u015d\u015f\u0161\u017f".indexOf(tmp[i]) >= 0) {
						tmp[i] = 's';
					} else if ("\u015a\u015c\u015e\u0160".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'S';
					} else if ("\u0163\u0165\u0167".indexOf(tmp[i]) >= 0) {
						tmp[i] = 't';
					} else if ("\u0162\u0164\u0166".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'T';
					} else if ("\u00f9\u00fa\u00fb\u00fc\u0169\u016b\u016d\u016f\u0171\u0173".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'u';
					} else if ("\u00d9\u00da\u00db\u00dc\u0168\u016a\u016c\u016e\u0170\u0172".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'U';
					} else if ("".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'V';
					} else if ("\u0175".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'w';
					} else if ("\u0174".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'W';
					} else if ("".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'X';
					} else if ("\u00fd\u00ff\u0177".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'y';
					} else if ("\u00dd\u0176\u0178".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'Y';
					} else if ("\u017a\u017c\u017e".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'z';
					} else if ("\u0179\u017b\u017d".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'Z';
					} else {
						// A Hangul syllable's index is c - 0xAC00. Dividing it by 588 (21 vowels ×
						// 28 finals) gives the initial consonant, whose letter is taken from this
						// 19-char string.
						if (tmp[i] >= '\uAC00' && tmp[i] <= '\uD7A3') {
							int initial = (tmp[i] - 0xAC00) / 588;
							int k = tmp[i];
							tmp[i] = "gkndtrmbpss-jjcktph".charAt(initial);
							// '-' marks the silent initial, so the vowel's letter is used instead.
							// For example, 0xC544 has index 6468, which gives initial 6468 / 588 =
							// 11 ('-') and vowel (6468 % 588) / 28 = 0, so the result is 'a'.
							if (tmp[i] == '-') {
								int vowel = ((k - 0xAC00) % 588) / 28;
								tmp[i] = "aayyeeyyowwoyuwwwyeui".charAt(vowel);
							}
						}
						// Hangul chars are ASCII letters by now, so this turns every other
						// unmatched char into '_'.
						if (tmp[i] > 127) {
							tmp[i] = '_';
						}
					}
				}
			}

		}
		return new String(tmp);
	}

	public static String toAscii(String string) {
		final StringBuilder sb = new StringBuilder();
		// last holds the previous input char and starts as a space, so the first char never counts
		// as following a Hangul syllable or one of the listed chars.
		char last = ' ';
		for (int i = 0; i < string.length(); i++) {
			char c = string.charAt(i);
			if (c < 127) {
				sb.append(c);
			} else {
				// When one of two chars directly follows one of six listed chars, it is written as
				// 'u' and skips all later conversion; otherwise it falls through to the general
				// path. The next block does the same for two more chars.
				if (c == 965 || c == 973) {
					switch (last) {
					case 945:
					case 949:
					case 959:
					case 913:
					case 917:
					case 927:
						sb.append('u');
						// This assignment takes the place of the update at the loop's end, which
						// continue skips.
						last = c;
						continue;
					default:
						break;
					}
				}
				if (c == 933 || c == 910) {
					switch (last) {
					case 945:
					case 949:
					case 959:
					case 913:
					case 917:
					case 927:
						sb.append('u');
						last = c;
						continue;
					default:
						break;
					}
				}
				if (c >= '\uAC00' && c <= '\uD7A3') {
					int initial = (c - 0xAC00) / 588;
					// After another Hangul syllable, the apostrophe table is used. It differs from
					// the plain table only at initial 11, where it writes an apostrophe instead of
					// nothing, so the break between syllables stays visible.
					if ((last >= '\uAC00' && last <= '\uD7A3')) {
						sb.append(koreanApostrophes[initial]);
					} else {
						sb.append(koreanConsonants[initial]);
					}
					// The vowel index is (index % 588) / 28 and the final index is index % 28. For
					// example, 0xAC01 has index 1, giving "g" + "a" + "k" = "gak".
					sb.append(koreanVowels[((c - 0xAC00) % 588) / 28]);
					sb.append(koreanFinals[(c - 0xAC00) % 28]);
				} else if (KanaParser.isKanaParsable(c)) {
					// Collects the longest run of chars accepted by isKanaParsable and parses the
					// whole run in one call. i is then stepped back so the for loop's increment
					// lands on the first char after the run, and last becomes the run's final
					// char.
					int start = i;
					do {
						i++;
					} while (i < string.length() && KanaParser.isKanaParsable(string.charAt(i)));
					sb.append(AsciiHepburnKanaParser.parse(string.substring(start, i)));
					i--;
				} else {
					// The exception table is checked before decomposition, and a null result means
					// the char has no entry.
					String s = AsciiExceptions.get(c);
					if (s != null) {
						sb.append(s);
					} else {
						// NFKD splits a char into a base and its marks, and only the ASCII parts
						// are kept; a precomposed accented letter with no exception entry keeps
						// its base letter.
						s = Normalizer.normalize(Character.toString(c), Normalizer.Form.NFKD);
						boolean ok = false;
						for (int j = 0; j < s.length(); j++) {
							if (s.charAt(j) < 127) {
								sb.append(s.charAt(j));
								ok = true;
							}
						}
						if (!ok) {
							sb.append('?');
						}
					}
				}
			}
			last = string.charAt(i);
		}
		return sb.toString();
	}

	/**
	 * Indexed by initial (19 entries), vowel (21) and final (28, where index 0 means no final),
	 * matching the 588 and 28 divisors used above.
	 */
	private static final String[] koreanConsonants = { "g", "kk", "n", "d", "tt", "r", "m", "b", "pp", "s", "ss", "",
			"j", "jj", "ch", "k", "t", "p", "h", };
	private static final String[] koreanApostrophes = { "g", "kk", "n", "d", "tt", "r", "m", "b", "pp", "s",
			"ss", "'", "j", "jj", "ch", "k", "t", "p", "h", };
	private static final String[] koreanVowels = { "a", "ae", "ya", "yae", "eo", "e", "yeo", "ye", "o", "wa", "wae",
			"oe", "yo", "u", "wo", "we", "wi", "yu", "eu", "ui", "i", };
	private static final String[] koreanFinals = { "", "k", "k", "k", "n", "n", "n", "t", "l", "k", "m", "l",
			"l", "l", "p", "l", "m", "p", "p", "t", "t", "ng", "t", "t", "k", "t", "p", "t", };

	private Ascii() {
		// This prevents object instantiation.
	}

}
