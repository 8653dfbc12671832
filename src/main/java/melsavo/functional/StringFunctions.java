package melsavo.functional;

import java.util.regex.Pattern;

import melsavo.transliteration.Ascii;

/**
 * The Class StringFunctions is a collection of functions applicable to
 * {@code String} and {@code Pattern} objects.
 */
public final class StringFunctions {

	/** Returns the number of characters in a string. */
    public static final Function<String, Integer> LENGTH = new Function<String, Integer>() {
	
	    @Override
	    public Integer apply(String x) {
	        return x.length();
	    }
	};
	
	/** Returns {@code true} if a string is empty. */
    public static final Function<String, Boolean> IS_EMPTY = new Function<String, Boolean>() {
	
	    @Override
	    public Boolean apply(String x) {
	        return x.isEmpty();
	    }
	};
	
	/** Converts a string to lower case. */
    public static final Function<String, String> TO_LOWER_CASE = new Function<String, String>() {
	
	    @Override
	    public String apply(String x) {
	        // Without a Locale argument this uses the default locale, so results can differ
	        // between locales.
	        return x.toLowerCase();
	    }
	};
	
	/** Converts a string to upper case. */
    public static final Function<String, String> TO_UPPER_CASE = new Function<String, String>() {
	
	    @Override
	    public String apply(String x) {
	        // Without a Locale argument this uses the default locale, so results can differ
	        // between locales.
	        return x.toUpperCase();
	    }
	};
	
	/** Trims a string. */
    public static final Function<String, String> TRIM = new Function<String, String>() {
	
	    @Override
	    public String apply(String x) {
	        // Removes every character up to U+0020 from both ends.
	        return x.trim();
	    }
	};
	
	/** Flattens a string to Ascii. */
	public static final Function<String, String> ASCII_FLATTEN = new Function<String, String>() {
		
		@Override
		public String apply(String x) {
			return Ascii.flatten(x);
		}
	};
	
	/** Strongly flattens a string to Ascii. */
	public static final Function<String, String> ASCII_STRONG_FLATTEN = new Function<String, String>() {
		
		@Override
		public String apply(String x) {
			return Ascii.strongFlatten(x);
		}
	};
	
	/** compiles a pattern from a string. */
	public static final Function<String, Pattern> TO_PATTERN = new Function<String, Pattern>() {
		
		@Override
		public Pattern apply(String x) {
			// The pattern is compiled on each call. Invalid syntax throws PatternSyntaxException.
			return Pattern.compile(x);
		}
	};

	/** Substrings a string. */
	public static Function<String, String> SUBSTRING(final int start, final int maxLength) {
		return new Function<String, String>() {

			@Override
			public String apply(String x) {
				// At most maxLength characters from start, so SUBSTRING(2, 3) on "abcdefg" gives
				// "cde". The end is clamped to the string's end.
				return x.substring(start, start + Math.min(x.length() - start, maxLength));
			}
		};
	}
	
	/** checks if a string matches given regular expression. */
	public static Function<String, Boolean> MATCHES(final String regex) {
		return new Function<String, Boolean>() {
			// Compiled once when the factory runs, so an invalid regex throws
			// PatternSyntaxException at creation instead of on each call.
			final Pattern pattern = Pattern.compile(regex);
			
			@Override
			public Boolean apply(String x) {
				// matches requires the whole string to match, so the regex "b" against "abc" is
				// false.
				return pattern.matcher(x).matches();
			}
		};
	}
	
	/** checks if a string begins with a given string. */
	public static Function<String, Boolean> STARTS_WITH(final String part) {
		return new Function<String, Boolean>() {
			
			@Override
			public Boolean apply(String x) {
				return x.startsWith(part);
			}
		};
	}
	
	/** checks if a string ends with a given string. */
	public static Function<String, Boolean> ENDS_WITH(final String part) {
		return new Function<String, Boolean>() {
			
			@Override
			public Boolean apply(String x) {
				return x.endsWith(part);
			}
		};
	}
	
	/** checks if a pattern is matched. */
	public static Function<String, Boolean> MATCHES(final Pattern pattern) {
		return new Function<String, Boolean>() {
			
			@Override
			public Boolean apply(String x) {
				return pattern.matcher(x).matches();
			}
		};
	}
	
	/** Adds a string to the beginning. */
	public static Function<String, String> ADD_AT_BEGIN(final Object s) {
		return new Function<String, String>() {
			
			@Override
			public String apply(String x) {
				// Uses string concatenation, so a null s adds the text "null".
				return s + x;
			}
		};
	}
	
	/** Adds a string to the end. */
	public static Function<String, String> ADD_AT_END(final Object s) {
		return new Function<String, String>() {
			
			@Override
			public String apply(String x) {
				// Uses string concatenation, so a null s adds the text "null".
				return x + s;
			}
		};
	}
	
	/** Splits a string around matches of a given regular expression. */
	public static Function<String, String[]> SPLIT(final String s) {
		return new Function<String, String[]>() {
			
			@Override
			public String[] apply(String x) {
				// s is a regular expression, and trailing empty strings are dropped: "a,b,," split
				// on "," gives ["a", "b"].
				return x.split(s);
			}
		};
	}
	
	/** Replaces all occurrences of a pattern to a string. */
	public static Function<String, String> REPLACE_ALL(final String from, final String to) {
		return new Function<String, String>() {
			
			@Override
			public String apply(String x) {
				// from is a regular expression. In to, the characters $ and \ are special in the
				// replacement.
				return x.replaceAll(from, to);
			}
		};
	}

	private StringFunctions() {
		// do not instantiate
	}
}
