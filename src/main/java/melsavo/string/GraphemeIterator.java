/*
 * Splits a string into grapheme clusters with a locale-specific character BreakIterator, returning
 * the substring between each pair of consecutive boundaries. Being its own Iterable, one instance
 * serves a single pass.
 */
package melsavo.string;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;

public class GraphemeIterator implements Iterator<String>, Iterable<String> {

	private String string;
	private BreakIterator bi;

	/**
	 * Reverses by whole cluster, so a base letter keeps its combining marks after it instead of
	 * being split from them.
	 */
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

	private int offset = 0;

	public GraphemeIterator(String s, Locale locale) {
		this.string = s;
		bi = BreakIterator.getCharacterInstance(locale);
		bi.setText(string);
		offset = bi.first();
	}

	@Override
	public boolean hasNext() {
		return offset < string.length();
	}

	@Override
	public String next() {
		int start = offset;
		// On the last cluster the boundary returned is the string length, which makes hasNext
		// false.
		offset = bi.next();
		return string.substring(start, offset);
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException("Not supported.");
	}

	@Override
	public Iterator<String> iterator() {
		return this;
	}

}
