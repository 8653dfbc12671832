/*
 * Builds a translation dictionary from a UTF-8 stream of "key==value" lines, then sets plural and
 * grammar settings from keys that begin with two underscores. Lines are read until end of stream
 * or the first IOException, and lines without "==" are skipped. The locale is then built from
 * __language and __country. When setLanguage(language) returns false, the stream's own __plural,
 * __number_noun, __comma, __and, __declinator and grammatical number and case keys fill in the
 * settings instead.
 */
package melsavo.i18n;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;

public class StreamI18n extends I18n {

	public StreamI18n(final InputStream inputStream) {
		
		final BufferedReader in = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
		String line;
		String[] parts;
		dictionary = new HashMap<String, String>();
		while (true) {
			try {
				line = in.readLine();
			} catch (final IOException ex) {
				break;
			}
			if (line == null) {
				break;
			}
			// split removes trailing empty strings, so "key==" gives one part and is skipped.
			// "a==b==c" gives three parts, and only "a" and "b" are used.
			parts = line.split("==");
			if (parts.length >= 2) {
				// A value of exactly "@" maps the key to itself. A literal "@" value is written as
				// "\@", which the general branch below turns back into "@".
				if (parts[1].equals("@")) {
					dictionary.put(
						parts[0]
							.replaceAll("\\\\n", "\n")
							.replaceAll("\\\\t", "\t")
							.replaceAll("\\\\\\\\", "\\\\"),
						parts[0]
							.replaceAll("\\\\n", "\n")
							.replaceAll("\\\\t", "\t")
							.replaceAll("\\\\\\\\", "\\\\")
					);
					// Without this, the general put below would overwrite the entry with the
					// literal "@".
					continue;
				}
				dictionary.put(
					parts[0]
						.replaceAll("\\\\n", "\n")
						.replaceAll("\\\\t", "\t")
						.replaceAll("\\\\\\\\", "\\\\"),
					parts[1]
						.replaceAll("\\\\n", "\n")
						.replaceAll("\\\\t", "\t")
						.replaceAll("\\\\@", "@")
						.replaceAll("\\\\\\\\", "\\\\")
				);
			}
		}

		// Germanic is the default and stays unless __plural overrides it.
		pluralType = NUMBERS_GERMANIC;
		String language = dictionary.get("__language");
		try {
			// With no __language entry, the Locale constructor throws on the null and the catch
			// leaves locale as it was.
			locale = new Locale(language, dictionary.get("__country"));
		} catch (final Exception ignoreMe) {
		}
		if (!setLanguage(language)) {
			String pl = dictionary.get("__plural");
			if (pl != null) {
				pl = pl.toLowerCase().trim();
				// The value is matched by suffix, and the loop does not stop at a hit, so the
				// highest matching index wins.
				for (int i = 0; i < pluralCategoryNames.length; i++) {
					if (pl.endsWith(pluralCategoryNames[i])) {
						pluralType = i;
					}
				}
			}
			String value = dictionary.get("__number_noun");
			if (value != null) {
				numberPlusNounFormat = value.trim();
			}
			value = dictionary.get("__comma");
			if (value != null) {
				commaInLists = value;
			}
			value = dictionary.get("__and");
			if (value != null) {
				andInLists = value;
			}
			value = dictionary.get("__declinator");
			if (value != null) {
				// Any listed reflection failure only prints a stack trace, and declinator keeps
				// its earlier value.
				try {
					// The declinator class is created through its first public constructor,
					// called without arguments
					declinator = (Declinator) Class.forName(value.trim())
						.getConstructors()[0]
						.newInstance();
				} catch (final InstantiationException ex) {
					ex.printStackTrace();
				} catch (final IllegalAccessException ex) {
					ex.printStackTrace();
				} catch (final IllegalArgumentException ex) {
					ex.printStackTrace();
				} catch (final InvocationTargetException ex) {
					ex.printStackTrace();
				} catch (final ClassNotFoundException ex) {
					ex.printStackTrace();
				}
			}
			
			value = dictionary.get("__grammatical_number_singular");
			if (value != null) {
				// Slots 0 to 3 hold singular and plural A to C. A non-numeric value throws
				// NumberFormatException out of the constructor.
				pluralNumbers[0] = Integer.parseInt(value.trim());
			}
			value = dictionary.get("__grammatical_number_plural_A");
			if (value != null) {
				pluralNumbers[1] = Integer.parseInt(value.trim());
			}
			value = dictionary.get("__grammatical_number_plural_B");
			if (value != null) {
				pluralNumbers[2] = Integer.parseInt(value.trim());
			}
			value = dictionary.get("__grammatical_number_plural_C");
			if (value != null) {
				pluralNumbers[3] = Integer.parseInt(value.trim());
			}
			value = dictionary.get("__grammatical_case_singular");
			if (value != null) {
				// Only the first character after trimming is passed to caseNumber, so "Dative" and
				// "D" give the same result.
				pluralCases[0] = caseNumber(value.trim().charAt(0));
			}
			value = dictionary.get("__grammatical_case_plural_A");
			if (value != null) {
				pluralCases[1] = caseNumber(value.trim().charAt(0));
			}
			value = dictionary.get("__grammatical_case_plural_B");
			if (value != null) {
				pluralCases[2] = caseNumber(value.trim().charAt(0));
			}
			value = dictionary.get("__grammatical_case_plural_C");
			if (value != null) {
				pluralCases[3] = caseNumber(value.trim().charAt(0));
			}
		}
	}
}
