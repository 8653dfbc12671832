/*
 * Static helpers that check which character ranges a string uses, map case independently of
 * locale, and count or reverse text by code point or grapheme. Both counts are memoised in
 * weak-keyed maps, so an entry goes away once its string is otherwise unreachable.
 */
package melsavo.string;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.WeakHashMap;

import melsavo.collections.CollectionUtils;

public final class StringUtils {

	public static boolean isAllPrintableAscii(String s) {
		int l = s.length();
		for (int i = 0; i < l; i++) {
			char c = s.charAt(i);
			// Accepts only 32 to 126 plus tab, CR and LF, so DEL and every other control char
			// fail.
			if (!((c >= ' ' && c < 127) || c == '\t' || c == '\r' || c == '\n')) {
				return false;
			}
		}
		return true;
	}

	public static boolean isAllAscii(String s) {
		int l = s.length();
		for (int i = 0; i < l; i++) {
			if (!(s.charAt(i) < 128)) {
				return false;
			}
		}
		return true;
	}

	public static boolean isAllBMP(String s) {
		int l = s.length();
		for (int i = 0; i < l; i++) {
			// Only a well-formed surrogate pair gives a count of 2, so an unpaired surrogate still
			// passes.
			if (Character.charCount(s.codePointAt(i)) != 1) {
				return false;
			}
		}
		return true;
	}

	public static String toUpperInvariant(String s) {
		// The root locale keeps results stable; for example, 'i' upper-cases to 'I' even when the
		// default locale is Turkish.
		return s.toUpperCase(Locale.ROOT);
	}

	public static String toLowerInvariant(String s) {
		return s.toLowerCase(Locale.ROOT);
	}

	private static final WeakHashMap<String, Integer> codepointCountCache = new WeakHashMap<String, Integer>();

	public static int length(String s) {
		// Reads take the lock too, since a WeakHashMap may change under a put in another thread.
		synchronized (StringUtils.class) {
			if (!codepointCountCache.containsKey(s)) {
				// Counts code points, so a surrogate pair counts once. WeakHashMap matches keys by
				// equals, so equal strings share one entry.
				codepointCountCache.put(s, s.codePointCount(0, s.length()));
			}
			return codepointCountCache.get(s);
		}
	}

	private static final WeakHashMap<String, Integer> graphemeCountCache = new WeakHashMap<String, Integer>();

	public static int graphemeCount(String s, Locale locale) {
		synchronized (StringUtils.class) {
			if (!graphemeCountCache.containsKey(s)) {
				graphemeCountCache.put(s, CollectionUtils.size(new GraphemeIterator(s, locale)));
			}
			return graphemeCountCache.get(s);
		}
	}

	public static String reverse(String s, Locale locale) {
		GraphemeIterator g = new GraphemeIterator(s, locale);
		ArrayList<String> as = new ArrayList<>();
		for (String x : g) {
			as.add(x);
		}
		Collections.reverse(as);
		StringBuilder sb = new StringBuilder();
		for (String x : as) {
			sb.append(x);
		}
		return sb.toString();
	}

	private StringUtils() {
		// This prevents object instantiation.
	}

}
