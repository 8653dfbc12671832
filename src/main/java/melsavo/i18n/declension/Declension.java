package melsavo.i18n.declension;

import java.util.regex.Pattern;

public class Declension {

	private Pattern pattern;
	private int cutoff = 0;
	private String[] endings = new String[0];

	public Declension(final String pattern, final int cuttoff, final String... cases) {
		this.pattern = Pattern.compile(pattern + "$");
		this.cutoff = cuttoff;
		this.endings = cases;
	}

	public boolean matches(final String word) {
		return pattern.matcher(word).find();
	}

	public String decline(final String word, final int kase) {
		return word.substring(0, word.length() - cutoff) + endings[kase];
	}
}
