/*
 * Returns every word unchanged, whatever the case and number asked for.
 */
package melsavo.i18n.declension;

import melsavo.i18n.Declinator;

public class None extends Declinator {

	@Override
	public String declinate(String baseForm, int kase, int number) {
		return baseForm;
	}
}
