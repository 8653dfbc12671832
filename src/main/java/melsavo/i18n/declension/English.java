/*
 * Forms English plurals by testing suffixes in order, where the first match wins. Case is ignored,
 * and number 0 returns the word as given.
 */
package melsavo.i18n.declension;

import melsavo.i18n.Declinator;

public class English extends Declinator {

	@Override
	public String declinate(String baseForm, int kase, int number) {
		if (number == 0) {
			return baseForm;
		}
		// Words ending in "ers" or "ors" are treated as already plural and returned unchanged.
		if (baseForm.endsWith("ers")) {
			return baseForm;
		}
		if (baseForm.endsWith("ors")) {
			return baseForm;
		}
		if (baseForm.endsWith("ch")) {
			return baseForm + "es";
		}
		if (baseForm.endsWith("sh")) {
			return baseForm + "es";
		}
		if (baseForm.endsWith("s")) {
			return baseForm + "es";
		}
		if (baseForm.endsWith("z")) {
			return baseForm + "es";
		}
		if (baseForm.endsWith("x")) {
			return baseForm + "es";
		}
		// The last two letters are replaced, so "woman" becomes "women".
		if (baseForm.endsWith("man")) {
			return baseForm.substring(0, baseForm.length() - 2) + "en";
		}
		if (baseForm.endsWith("lf")) {
			return baseForm.substring(0, baseForm.length() - 1) + "ves";
		}
		if (baseForm.endsWith("fe")) {
			return baseForm.substring(0, baseForm.length() - 2) + "ves";
		}
		// Only a consonant before "y" takes "ies": "city" becomes "cities", while "day" falls
		// through to "days".
		if (baseForm.matches(".*[^aeiou]y")) {
			return baseForm.substring(0, baseForm.length() - 1) + "ies";
		}
		return baseForm + "s";
	}
}
