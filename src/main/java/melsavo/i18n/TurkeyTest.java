package melsavo.i18n;

import java.util.Locale;

import melsavo.NullSafe;
import melsavo.functional.Function0;

/**
 * In locale-sensitive (particularly - language-sensitive) code, 
 * we have to take into account the turkey problem 
 * because in Turkish, the letters "I" and "i" are not case pairs.
 * 
 * Usually, this involves strings such as that:
 * 
 * <code>text.toLowerCase().indexOf("xyz")</code>
 * 
 * This test runs {@link #apply()} under the US and the Turkish default locale
 * and fails if the results or the thrown exception classes differ.
 * 
 * @param <T> result type of {@link #apply()}
 */
public abstract class TurkeyTest<T> implements Runnable {

	public abstract T apply();

	@Override
	public void run() {
		final Locale defaultLocale = Locale.getDefault();
		T usResult = null, turkeyResult = null;
		Exception turkeyException = null, usException = null;
		try {
			Locale.setDefault(Locale.US);
			try {
				usResult = apply();
			} catch (final Exception ex) {
				usException = ex;
			}
			Locale.setDefault(new Locale("tr", "TR"));
			try {
				turkeyResult = apply();
			} catch (final Exception ex) {
				turkeyException = ex;
			}
		} finally {
			Locale.setDefault(defaultLocale);
		}
		if (NullSafe.deepEqual(turkeyResult, usResult) && NullSafe.theSameClass(turkeyException, usException)) {
			return;
		}
		throw new RuntimeException(
				"Turkey Test failed.\n"
				+ "- US result     = " + NullSafe.functionResultToString(usResult, usException) + "\n"
				+ "- Turkey result = " + NullSafe.functionResultToString(turkeyResult, turkeyException)
		);
	}

	public static <U> TurkeyTest<U> fromFunction(final Function0<U> f) {
		return new TurkeyTest<U>() {
			@Override
			public U apply() {
				return f.apply();
			}
		};
	}
}
