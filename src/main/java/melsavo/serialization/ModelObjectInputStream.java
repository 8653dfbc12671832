/*
 * Reads back the line-based text that ModelObjectOutputStream writes, one trimmed line per value,
 * keyword or name=value parameter, counting lines in linesRead for error messages. A line of the
 * form <tag> is handed to the Reader registered under that tag in ReaderManager, which reads the
 * body, and this class then requires the matching closing tag. A stack of WithUniqueId arrays,
 * pushed and popped by callers, lets integer values given as element IDs be decoded back into
 * array indices.
 */
package melsavo.serialization;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

public class ModelObjectInputStream {
	BufferedReader br;
	int linesRead;
	public Object context;
	/**
	 * Only the top array is consulted by decodeInt, so an inner array shadows any outer one until
	 * it is popped.
	 */
	Stack<WithUniqueId[]> arrayReferences;

	public ModelObjectInputStream(InputStream input) {
		br = new BufferedReader(new InputStreamReader(input));
		linesRead = 0;
		arrayReferences = new Stack<WithUniqueId[]>();
	}

	/**
	 * Reads one line and reports which of two expected keywords it is, throwing if it is neither;
	 * "<vector>" also counts as the false answer when the false keyword is "<list>".
	 */
	public boolean readOneOfTwoKeywords(String trueKeyword, String falseKeyword)
			throws IOException {
		String line = br.readLine().trim();
		linesRead++;
		if (line.equals(trueKeyword))
			return true;
		if (line.equals("<vector>") && falseKeyword.equals("<list>"))
			return false;
		if (line.equals(falseKeyword))
			return false;
		throw new IOException(trueKeyword + " or " + falseKeyword
				+ " expected at line " + linesRead);
	}

	/**
	 * Consumes one line that must equal value; "</vector>" is also accepted where "</list>" is
	 * expected, matching the vector allowance in readOneOfTwoKeywords.
	 */
	public void readKeyword(String value) throws IOException {
		linesRead++;
		String line = br.readLine().trim();
		if (!line.equals(value)) {
			if (!(value.equals("</list>") && line.equals("</vector>")))
				throw new IOException(value + " expected at line " + linesRead);
		}
	}

	/**
	 * Besides a plain decimal, accepts an element ID or "null" when an array is on
	 * arrayReferences, as decodeInt describes.
	 */
	public int readInteger() throws IOException {
		linesRead++;
		return decodeInt(br.readLine().trim());
	}

	/**
	 * Case-insensitive, so "TRUE" and "False" both parse; any other text throws.
	 */
	public boolean readBoolean() throws IOException {
		String line = br.readLine().trim().toLowerCase();
		linesRead++;
		if (line.equals("true"))
			return true;
		if (line.equals("false"))
			return false;
		throw new IOException("Boolean expected at line " + linesRead);
	}

	/**
	 * Drops the first character, the '#' marker that writeString puts before the encoded text,
	 * then URL-decodes the rest.
	 */
	public String readString() throws IOException {
		linesRead++;
		return URLDecoder.decode(br.readLine().trim().substring(1), "UTF-8");
	}

	/**
	 * For text written by writeRawString, which carries no '#' marker.
	 */
	public String readRawString() throws IOException {
		linesRead++;
		return URLDecoder.decode(br.readLine().trim(), "UTF-8");
	}

	/**
	 * Reads name=value lines until closingTag and returns them as a map; a repeated name keeps its
	 * last value. A line without exactly one '=' throws, including "name=", because split drops
	 * the trailing empty piece. Names are checked only when acceptableNames is not null, and
	 * values go through decodeInt, so "mode=HIGH" with table {"LOW","HIGH"} yields 1.
	 */
	public Map<String, Integer> readIntegerParameters(String closingTag,
			Set<String> acceptableNames, String[]... constants)
			throws IOException {
		Map<String, Integer> params = new HashMap<>();
		for (;;) {
			String line = br.readLine().trim();
			linesRead++;
			if (line.equals(closingTag))
				return params;
			String[] parts = line.split("=");
			if (parts.length != 2) {
				throw new IOException("Invalid parameter format at line "
						+ linesRead);
			}
			if (acceptableNames != null && !acceptableNames.contains(parts[0])) {
				throw new IOException("Invalid parameter name: " + parts[0]
						+ " at line " + linesRead);
			}
			params.put(parts[0], decodeInt(parts[1], constants));
		}
	}

	/**
	 * Resolves text in three stages: a decimal literal, then its position in the first constant
	 * table containing it, then, with an array on arrayReferences, "null" as -1 or the index of
	 * the element whose getId equals text. Positions restart at zero in each table, so tables
	 * {"A"},{"B"} map "B" to 0. If nothing matches, the IOException names the current line.
	 */
	private int decodeInt(String text, String[]... constants) throws IOException {
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException ex) {
			for (String[] array : constants) {
				for (int i = 0; i < array.length; i++) {
					if (array[i].equals(text))
						return i;
				}
			}
			if (!arrayReferences.empty()) {
				final WithUniqueId[] ids = arrayReferences.peek();
				if ("null".equals(text))
					return -1;
				for (int i = 0; i < ids.length; i++) {
					if (ids[i].getId().equals(text))
						return i;
				}
			}
			throw new IOException("Integer value expected at line " + linesRead);
		}

	}

	/**
	 * Reads one name=value line for the expected name and URL-decodes the value. "title=" splits
	 * into one piece and is padded to an empty value, while a second '=' is rejected; values from
	 * writeParameter have '=' percent-encoded, so they split cleanly.
	 */
	public String readStringParameter(String name) throws IOException {
		String line = br.readLine().trim();
		linesRead++;
		String[] parts = line.split("=");
		if (parts.length > 2) {
			throw new IOException("Invalid parameter format at line "
					+ linesRead);
		}
		if (parts.length == 0) {
			throw new IOException("Invalid parameter format at line "
					+ linesRead);
		}
		if (parts.length == 1) {
			parts = new String[] { parts[0], "" };
		}
		if (!name.equals(parts[0])) {
			throw new IOException("Invalid parameter name: " + parts[0]
					+ ", expected " + name + " at line " + linesRead);
		}
		return URLDecoder.decode(parts[1], "UTF-8");
	}

	/**
	 * Map form of readStringParameter: reads until closingTag with the same splitting and
	 * empty-value rules, checks names unless acceptableNames is null, and keeps the last value of
	 * a repeated name.
	 */
	public Map<String, String> readStringParameters(String closingTag,
			Set<String> acceptableNames) throws IOException {
		Map<String, String> params = new HashMap<>();
		for (;;) {
			String line = br.readLine().trim();
			linesRead++;
			if (line.equals(closingTag))
				return params;
			String[] parts = line.split("=");
			if (parts.length > 2) {
				throw new IOException("Invalid parameter format at line "
						+ linesRead);
			}
			if (parts.length == 0) {
				throw new IOException("Invalid parameter format at line "
						+ linesRead);
			}
			if (parts.length == 1) {
				parts = new String[] { parts[0], "" };
			}
			if (acceptableNames != null && !acceptableNames.contains(parts[0]))
				throw new IOException("Invalid parameter name: " + parts[0]
						+ " at line " + linesRead);
			params.put(parts[0], URLDecoder.decode(parts[1], "UTF-8"));
		}
	}

	/**
	 * Reads Integer parameter. Also accepts nulls.
	 * 
	 * @param name
	 * @return
	 * @throws IOException
	 */
	public int readIntegerParameter(String name) throws IOException {
		String line = br.readLine().trim();
		linesRead++;
		String[] parts = line.split("=");
		if (parts.length != 2) {
			throw new IOException("Invalid parameter format at line "
					+ linesRead);
		}
		if (!name.equals(parts[0])) {
			throw new IOException("Invalid parameter name: " + parts[0]
					+ ", expected " + name + " at line " + linesRead);
		}
		// No constant tables are passed, so only decimals and, with an array on arrayReferences,
		// element IDs or "null" as -1 are accepted.
		return decodeInt(parts[1]);
	}

	/**
	 * Reads Boolean parameter, no null handling.
	 * 
	 * @param name
	 * @return
	 * @throws IOException
	 */
	public boolean readBooleanParameter(String name) throws IOException {
		String line = br.readLine().trim();
		linesRead++;
		String[] parts = line.split("=");
		if (parts.length != 2) {
			throw new IOException("Invalid parameter format at line "
					+ linesRead);
		}
		if (!name.equals(parts[0])) {
			throw new IOException("Invalid parameter name: " + parts[0]
					+ ", expected " + name + " at line " + linesRead);
		}
		// Compared after lowercasing, so "flag=TRUE" is accepted.
		if (parts[1].toLowerCase().equals("true"))
			return true;
		if (parts[1].toLowerCase().equals("false"))
			return false;
		throw new IOException("Boolean value expected at line " + linesRead);
	}

	/**
	 * Reads object that can be identified with an ID tag.
	 * 
	 * @param collection
	 *            where to search for the ID
	 * @return
	 * @throws IOException
	 *             Stream malformed or ID not found.
	 */
	public Object readById(Collection<? extends WithUniqueId> collection)
			throws IOException {
		String s = br.readLine().trim();
		// The decoded text is used only for the ID lookup; the null and tag checks below look at
		// the raw line.
		String id = URLDecoder.decode(s, "UTF-8");
		linesRead++;
		if ("<null/>".equals(s))
			return null;
		// A bare line is an ID matched with hasId against the collection; the first matching item
		// is returned.
		if (s.charAt(0) != '<') {
			for (WithUniqueId item : collection) {
				if (item.hasId(id))
					return item;
			}
			throw new IOException("ID not found: " +
					id);
		}
		if (!s.endsWith(">"))
			throw new IOException(s + " is not an opening tag");
		String tag = s.substring(1, s.length() - 1);
		// Tagged content goes to the tag's Reader together with the collection, so IDs inside it
		// can be resolved; its closing tag is then required.
		Reader reader = ReaderManager.getReaderByTag(tag);
		if (reader == null)
			throw new IOException("Unregistered tag: " + s);
		Object result = reader.readById(this, collection);
		readKeyword("</" + tag + ">");
		return result;
	}

	/**
	 * Returns the URL-decoded value of one name=value line with the expected name; its errors
	 * carry no line number.
	 */
	public String readParameterById(Collection<? extends WithUniqueId> collection,
			String name) throws IOException {
		String line = br.readLine().trim();
		linesRead++;
		String[] parts = line.split("=");
		if (parts.length != 2) {
			throw new IOException("Invalid parameter format");
		}
		if (!name.equals(parts[0])) {
			throw new IOException("Invalid parameter name: " + parts[0]
					+ ", expected " + name);
		}
		return URLDecoder.decode(parts[1], "UTF-8");
	}

	public void close() throws IOException {
		br.close();
	}

	/**
	 * Any parse failure, whether too few pieces or a non-numeric one, surfaces as this single
	 * IOException.
	 */
	public Calendar readCalendar() throws IOException {
		try {
			String text = br.readLine().trim();
			linesRead++;
			return stringToCalendar(text);
		}catch(Exception ex){
			throw new IOException("Date misformed");
		}
	}

	/**
	 * Takes the first five dash-separated integers as year, month, day, hour and minute and passes
	 * them straight to GregorianCalendar, whose month is zero-based; extra pieces are ignored and
	 * fewer throw ArrayIndexOutOfBoundsException.
	 */
	public static Calendar stringToCalendar(String text) {
		String[] tokens = text.split("-");
		int[] nos = new int[5];
		for (int i = 0; i < 5; i++) {
			nos[i] = Integer.parseInt(tokens[i]);
		}
		return new GregorianCalendar(nos[0], nos[1], nos[2], nos[3], nos[4]);
	}

	/**
	 * Skips blank lines. The checks run in a fixed order: a '#' string, booleans, any '.' as
	 * Double, more than two '-' pieces as a calendar, then integer. "-5" splits into only two
	 * pieces, so it stays an integer.
	 */
	public Object readObject() throws IOException {
		String s = "";
		do {
			s = br.readLine();
			linesRead++;
		} while (s != null && (s = s.trim()).length() == 0);
		if (s == null)
			throw new IOException("End of file");
		if ("<null/>".equals(s))
			return null;
		// Bare scalars; "true" and "false" here are case-sensitive, unlike readBoolean.
		if (s.charAt(0) != '<') {
			if (s.charAt(0) == '#')
				return URLDecoder.decode(s.substring(1), "UTF-8");
			if (s.equals("true"))
				return true;
			if (s.equals("false"))
				return false;
			if (s.contains("."))
				return Double.valueOf(s);
			if (s.split("\\-").length > 2) {
				return stringToCalendar(s);
			}
			try {
				return Integer.parseInt(s);
			} catch (Exception ignoreMe) {
				throw new IOException("Invalid format");
			}
		}
		if (!s.endsWith(">"))
			throw new IOException(s + " is not an opening tag");
		String tag = s.substring(1, s.length() - 1);
		// Anything else must be <tag>; its Reader consumes the body only, since the closing tag is
		// read here afterwards.
		Reader reader = ReaderManager.getReaderByTag(tag);
		if (reader == null)
			throw new IOException("Unregistered tag: " + s);
		Object result = reader.read(this);
		readKeyword("</" + tag + ">");
		return result;
	}

	/**
	 * A malformed number is turned into an IOException naming the line.
	 */
	public double readDouble() throws IOException {
		try {
			linesRead++;
			return Double.parseDouble(br.readLine().trim());
		} catch (NumberFormatException ex) {
			throw new IOException("Integer expected at line " + linesRead);
		}
	}

	/**
	 * Makes array the source for ID-to-index decoding until the matching popArray; pushes and pops
	 * must pair, and popping an empty stack throws EmptyStackException.
	 */
	public void pushArray(WithUniqueId[] array) {
		arrayReferences.push(array);
	}

	public void popArray() {
		arrayReferences.pop();
	}

	/**
	 * Reads a raw-encoded ID and returns the index of the first element whose hasId accepts it,
	 * using the given array rather than arrayReferences.
	 */
	public int readIndexOfId(WithUniqueId[] objects) throws IOException {
		String s = readRawString();
		for (int i = 0; i < objects.length; i++) {
			if (objects[i].hasId(s))
				return i;
		}
		throw new IOException("Unknown ID: " + s);		
	}
}
