/*
 * Inflects words by case and number; by default it reports an empty case list and two numbers.
 */
package melsavo.i18n;

public abstract class Declinator {

	public Declinator() {

	}

	public abstract String declinate(String word, int grammaticalCase, int grammaticalNumber);

	public String getCases() {
		return "";
	}

	public int getNumbers() {
		return 2;
	}

}
