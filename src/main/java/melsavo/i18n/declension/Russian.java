/*
 * Declines Russian phrases word by word in the same way as the Polish table. Each Cyrillic word
 * takes its endings from the first Declension rule whose pattern matches its end, and the rules
 * run from longer to shorter endings.
 */
package melsavo.i18n.declension;

import melsavo.i18n.Declinator;

public class Russian extends Declinator {
	@Override
	public String declinate(String baseForm, int kase, int number) {
		// The phrase is split on single spaces and rejoined, so each word is declined on its own.
		// "новая книга" is therefore handled as two separate words.
		String[] words = baseForm.split(" ");
		String result = "";
		for (String word : words) {
			result += declinateWord(word, kase, number) + " ";
        }
        return result.trim();
	}
    
    public String declinateWord(String baseForm, int kase, int number) {
        // An empty word, which comes from two adjacent spaces, is passed through so that the
        // phrase keeps its spacing.
        if (baseForm.isEmpty()) {
            return baseForm;
        }
        // Only all-Cyrillic words are declined, and words with Latin letters, digits or
        // punctuation are returned unchanged.
        if (!baseForm.matches("^[а-яёА-ЯЁ]*$")) {
            return baseForm;
        }
        // A word whose ending matches no rule, such as one ending in "и" or "у", comes back
        // unchanged.
        return Declension.decline(DECLINATIONS, getCases(), baseForm, kase, number);
    }

    @Override
    public String getCases() {
        // Kase k is looked up as the letter 'A'+k-1 in this string: kase 7 ('G') is the genitive
        // at index 1, kase 4 ('D') the dative and kase 9 ('I') the instrumental, and kase 0 falls
        // back to the nominative. As an example, "книга" matches "[кгх]а" before the plain "а"
        // rule. With kase 7 and number 1 the ending index is 6 + 1 = 7, the empty ending, so
        // cutting one letter gives "книг".
        return "NGDAIL";
    }

    /**
     * The regular noun classes, the longer endings first. The accusative is that of inanimate
     * nouns.
     */
    private static Declension[] DECLINATIONS = {
        new Declension("ий", 1,
            "й", "я", "ю", "й", "ем", "и",
            "и", "ев", "ям", "и", "ями", "ях"),
        new Declension("й", 1,
            "й", "я", "ю", "й", "ем", "е",
            "и", "ев", "ям", "и", "ями", "ях"),

        new Declension("ия", 1,
            "я", "и", "и", "ю", "ей", "и",
            "и", "й", "ям", "и", "ями", "ях"),
        new Declension("ья", 2,
            "ья", "ьи", "ье", "ью", "ьей", "ье",
            "ьи", "ей", "ьям", "ьи", "ьями", "ьях"),
        new Declension("я", 1,
            "я", "и", "е", "ю", "ей", "е",
            "и", "ь", "ям", "и", "ями", "ях"),
        new Declension("[кгх]а", 1,
            "а", "и", "е", "у", "ой", "е",
            "и", "", "ам", "и", "ами", "ах"),
        new Declension("[жшчщ]а", 1,
            "а", "и", "е", "у", "ей", "е",
            "и", "", "ам", "и", "ами", "ах"),
        new Declension("ца", 1,
            "а", "ы", "е", "у", "ей", "е",
            "ы", "", "ам", "ы", "ами", "ах"),
        new Declension("а", 1,
            "а", "ы", "е", "у", "ой", "е",
            "ы", "", "ам", "ы", "ами", "ах"),

        new Declension("о", 1,
            "о", "а", "у", "о", "ом", "е",
            "а", "", "ам", "а", "ами", "ах"),
        new Declension("ие", 1,
            "е", "я", "ю", "е", "ем", "и",
            "я", "й", "ям", "я", "ями", "ях"),
        new Declension("[цжшчщ]е", 1,
            "е", "а", "у", "е", "ем", "е",
            "а", "", "ам", "а", "ами", "ах"),
        new Declension("е", 1,
            "е", "я", "ю", "е", "ем", "е",
            "я", "ей", "ям", "я", "ями", "ях"),

        new Declension("[жшчщ]ь", 1,
            "ь", "и", "и", "ь", "ью", "и",
            "и", "ей", "ам", "и", "ами", "ах"),
        new Declension("ь", 1,
            "ь", "и", "и", "ь", "ью", "и",
            "и", "ей", "ям", "и", "ями", "ях"),

        new Declension("[кгх]", 0,
            "", "а", "у", "", "ом", "е",
            "и", "ов", "ам", "и", "ами", "ах"),
        new Declension("[жшчщ]", 0,
            "", "а", "у", "", "ом", "е",
            "и", "ей", "ам", "и", "ами", "ах"),
        new Declension("[бвдзлмнпрстфц]", 0,
            "", "а", "у", "", "ом", "е",
            "ы", "ов", "ам", "ы", "ами", "ах")
    };
}
