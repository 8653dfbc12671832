package melsavo.transliteration;

import java.text.Normalizer;

import melsavo.i18n.transliteration.japanese.AsciiHepburnKanaParser;
import melsavo.i18n.transliteration.japanese.KanaParser;

public class Ascii {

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
		char[] tmp = accentedString.toCharArray();
		for (int i = 0; i < tmp.length; i++) {
			if ("".indexOf(tmp[i]) >= 0) {
				tmp[i] = '_';
			} else if ("".indexOf(tmp[i]) >= 0) {
				tmp[i] = '(';
			} else if ("".indexOf(tmp[i]) >= 0) {
				tmp[i] = ')';
			} else if ("".indexOf(tmp[i]) >= 0) {
				tmp[i] = '-';
			} else if (tmp[i] >= 128) {
				int asianNumeral = "".indexOf(tmp[i]);
				if (asianNumeral >= 0) {
					tmp[i] = (char) ('0' + asianNumeral);
				} else {
					asianNumeral = "\uff10\uff11\uff12\uff13\uff14\uff15\uff16\uff17\uff18\uff19".indexOf(tmp[i]);
					if (asianNumeral >= 0) {
						tmp[i] = (char) ('0' + asianNumeral);
					} else if ("\u00e0\u00e1\u00e2\u00e3\u00e4\u00e5\u0101\u0103\u0105".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'a';
					} else if ("".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'A';
					} else if ("".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'B';
					} else if ("".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'c';
					} else if ("".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'C';
					} else if ("".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'e';
					} else if ("".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'E';
					} else if ("".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'F';
					} else if ("".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'd';
					} else if ("".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'D';
					} else if ("\u011d\u011f\u0121\u0123".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'g';
					} else if ("".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'G';
					} else if ("".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'h';
					} else if ("".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'H';
					} else if ("\u00ec\u00ed\u00ee\u00ef\u0129\u012b\u012d\u012f\u0131".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'i';
					} else if ("".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'I';
					} else if ("".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'j';
					} else if ("".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'J';
					} else if ("".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'k';
					} else if ("".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'K';
					} else if ("\u013a\u013c\u013e\u0140\u0142".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'l';
					} else if ("".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'L';
					} else if ("".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'M';
					} else if ("\u00f1\u0144\u0146\u0148\u0149\u014b".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'n';
					} else if ("".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'N';
					} else if ("\u00f2\u00f3\u00f4\u00f5\u00f6\u00f8\u014d\u014f\u0151".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'o';
					} else if ("".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'O';
					} else if ("".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'P';
					} else if ("".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'r';
					} else if ("".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'R';
					} else if ("".indexOf(tmp[i]) >= 0) {
						tmp[i] = 's';
					} else if ("".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'S';
					} else if ("".indexOf(tmp[i]) >= 0) {
						tmp[i] = 't';
					} else if ("".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'T';
					} else if ("\u00f9\u00fa\u00fb\u00fc\u0169\u016b\u016d\u016f\u0171\u0173".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'u';
					} else if ("".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'U';
					} else if ("".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'V';
					} else if ("".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'w';
					} else if ("".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'W';
					} else if ("".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'X';
					} else if ("".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'y';
					} else if ("".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'Y';
					} else if ("".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'z';
					} else if ("".indexOf(tmp[i]) >= 0) {
						tmp[i] = 'Z';
					} else {
						if (tmp[i] >= '\uAC00' && tmp[i] <= '\uD7A3') {
							int initial = (tmp[i] - 0xAC00) / 588;
							int k = tmp[i];
							tmp[i] = "".charAt(initial);
							if (tmp[i] == '-') {
								int vowel = ((k - 0xAC00) % 588) / 28;
								tmp[i] = "".charAt(vowel);
							}
						}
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
		char last = ' ';
		for (int i = 0; i < string.length(); i++) {
			char c = string.charAt(i);
			if (c < 127) {
				sb.append(c);
			} else {
				if (c == 965 || c == 973) {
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
					if ((last >= '\uAC00' && last <= '\uD7A3')) {
						sb.append(koreanApostrophes[initial]);
					} else {
						sb.append(koreanConsonants[initial]);
					}
					sb.append(koreanVowels[((c - 0xAC00) % 588) / 28]);
					sb.append(koreanFinals[(c - 0xAC00) % 28]);
				} else if (KanaParser.isKanaParsable(c)) {
					int start = i;
					do {
						i++;
					} while (i < string.length() && KanaParser.isKanaParsable(string.charAt(i)));
					sb.append(AsciiHepburnKanaParser.parse(string.substring(start, i)));
					i--;
				} else {
					String s = AsciiExceptions.get(c);
					if (s != null) {
						sb.append(s);
					} else {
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

	private static final String[] koreanConsonants = { "", "", "", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", };
	private static final String[] koreanApostrophes = { "", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", };
	private static final String[] koreanVowels = { "", "", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "", };
	private static final String[] koreanFinals = { "", "", "", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", };

	private Ascii() {
		// This prevents object instantiation.
	}

}
