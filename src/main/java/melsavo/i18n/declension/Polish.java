/*
 * Declines Polish phrases word by word with an ending table. Each word is checked against the
 * Declension rules in order, and the first rule whose ending pattern fits supplies twelve endings,
 * six for the singular followed by six for the plural.
 */
package melsavo.i18n.declension;

import melsavo.i18n.Declinator;

public class Polish extends Declinator {

	@Override
	public String declinate(final String baseForm, final int kase, final int number) {
		// Splitting on single spaces keeps repeated spaces, because an empty word comes back empty
		// and is rejoined with spaces.
		final String[] words = baseForm.split(" ");
		String result = "";
		for (final String word : words) {
			result += declinateWord(word, kase, number) + " ";
		}
		return result.trim();
	}

	public String declinateWord(final String baseForm, final int kase, final int number) {
		if (baseForm.isEmpty()) {
			return baseForm;
		}
		// Words holding digits, hyphens or uppercase Polish letters such as "Ł" are returned as
		// they are.
		if (!baseForm.matches("^[a-ząśęćżźńółA-Z]*$")) {
			return baseForm;
		}
		return Declension.decline(DECLINATIONS, getCases(), baseForm, kase, number);
	}

	@Override
	public String getCases() {
		return "MDCBNS";
	}
	/**
	 * Order matters, since the first match wins. "ek" comes before "(k|g)", so "kwiatek" with kase
	 * 4 ('D', index 1) loses "ek" and gains "ka", giving "kwiatka".
	 */
	private static Declension[] DECLINATIONS = {
		new Declension("(p|b|m|w|f)", 0, 
			"", "a", "owi", "", "em", "ie", 
			"y", "ów", "om", "y", "ami", "ach"),
		new Declension("r", 0, 
			"", "a", "owi", "", "em", "ze", 
			"y", "ów", "om", "y", "ami", "ach"),
		
		new Declension("ek", 2, 
			"ek", "ka", "kowi", "ek", "kiem", "ku", 
			"ki", "ków", "kom", "ki", "kami", "kach"),
		
		new Declension("(k|g)", 0, 
			"", "a", "owi", "", "iem", "u", 
			"i", "ów", "om", "i", "ami", "ach"),
		new Declension("(j|l)", 0, 
			"", "a", "owi", "", "em", "u", 
			"e", "ów", "om", "e", "ami", "ach"),
		new Declension("h", 0, 
			"", "a", "owi", "", "em", "u", 
			"y", "ów", "om", "y", "ami", "ach"),
		
		new Declension("ość", 1, 
			"ć", "ci", "ci", "ć", "cią", "ci", 
			"ci", "ci", "ciom", "ci", "ciami", "ciach"),
		
		new Declension("([hwrtpldgkmnb]ia|[csz]ja)", 1, 
			"a", "i", "i", "ę", "ą", "i", 
			"e", "i", "om", "e", "ami", "ach"),
		
		new Declension("[czs]ia", 1, 
			"a", "", "", "ę", "ą", "", 
			"e", "", "om", "e", "ami", "ach"),
		
		
		new Declension("[mprwszcłd]ka", 2, 
			"ka", "ki", "ce", "kę", "ką", "ce", 
			"ki", "ek", "kom", "ki", "kami", "kach"),
		
		new Declension("ka", 2, 
			"ka", "ki", "ce", "kę", "ką", "ce", 
			"ki", "k", "kom", "ki", "kami", "kach"),
		
		new Declension("ga", 2, 
			"ga", "gi", "dze", "gę", "gą", "dze", 
			"gi", "g", "gom", "gi", "gami", "gach")
	};
}
