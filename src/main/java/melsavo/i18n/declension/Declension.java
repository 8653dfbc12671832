package melsavo.i18n.declension;

import java.util.regex.Pattern;

public class Declension {

	private Pattern pattern;
	private int cutoff = 0;
	private String[] endings = new String[0];

	public Declension(final String pattern, final int cutoff, final String... endings) {
		this.pattern = Pattern.compile(pattern + "$");
		this.cutoff = cutoff;
		this.endings = endings;
	}

	public boolean matches(final String word) {
		return pattern.matcher(word).find();
	}

	public String decline(final String word, final int kase) {
		return word.substring(0, word.length() - cutoff) + endings[kase];
	}

	/**
	 * Declines word by the first of rules that matches it. Each rule holds six endings per
	 * grammatical number, in the order of cases; no case (0) is the nominative. A word that no rule
	 * covers comes back unchanged.
	 */
	public static String decline(final Declension[] rules, final String cases, final String word, final int kase, final int number) {
		for (final Declension d : rules) {
			if (d.matches(word)) {
				return d.decline(word, number * 6 + Math.max(0, cases.indexOf((char) ('A' + kase - 1))));
			}
		}
		return word;
	}
}
