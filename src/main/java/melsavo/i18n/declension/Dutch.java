/*
 * Forms Dutch plurals from word endings checked in a fixed order, where the first match wins. Case
 * is ignored, and number 0 returns the base form.
 */
package melsavo.i18n.declension;

import melsavo.i18n.Declinator;

public class Dutch extends Declinator {
	@Override
	public String declinate(String baseForm, int kase, int number) {
		if (number == 0) {
			return baseForm;
		}
		if (baseForm.endsWith("je")) {
			return baseForm + "s";
		}
		if (baseForm.endsWith("ee")) {
			return baseForm + "ën";
		}
		if (baseForm.endsWith("oe")) {
			return baseForm + "s";
		}
		if (baseForm.endsWith("ie")) {
			return baseForm + "s";
		}
		if (baseForm.endsWith("a")) {
			return baseForm + "'s";
		}
		if (baseForm.endsWith("u")) {
			return baseForm + "'s";
		}
		if (baseForm.endsWith("o")) {
			return baseForm + "'s";
		}
		if (baseForm.endsWith("i")) {
			return baseForm + "'s";
		}
		// The length guard keeps short words out: "bezem" becomes "bezems", but the four-letter
		// "riem" falls through to "riemen".
		if (baseForm.endsWith("em") && baseForm.length() >= 5) {
			return baseForm + "s";
		}
		if (baseForm.endsWith("el") && baseForm.length() >= 5) {
			return baseForm + "s";
		}
		if (baseForm.endsWith("en") && baseForm.length() >= 5) {
			return baseForm + "s";
		}
		// Any other "-e" ending not caught by the rules above just takes "s".
		if (baseForm.endsWith("e")) {
			return baseForm + "s";
		}
		return baseForm + "en";
	}
}
