/*
 * Static registry from tag names to Readers, shared by every ModelObjectInputStream. Each Reader
 * is stored under its getId value, so a second reader with the same ID replaces the first. init
 * registers the standard readers and must run before tagged input is read; until then
 * getReaderByTag returns null and reading fails with "Unregistered tag".
 */
package melsavo.serialization;

import java.util.Map;
import java.util.TreeMap;

import melsavo.serialization.standard.ArrayReader;
import melsavo.serialization.standard.BooleanReader;
import melsavo.serialization.standard.ByteArrayReader;
import melsavo.serialization.standard.DoubleArrayReader;
import melsavo.serialization.standard.DoubleReader;
import melsavo.serialization.standard.HashSetReader;
import melsavo.serialization.standard.IntArrayReader;
import melsavo.serialization.standard.IntegerReader;
import melsavo.serialization.standard.ListReader;
import melsavo.serialization.standard.TreeSetReader;
import melsavo.serialization.standard.VectorReader;
import melsavo.serialization.standard.WuiArrayReader;

public class ReaderManager {
	
	public static void init() {
		registerReader(new IntegerReader());
		registerReader(new DoubleArrayReader());
		registerReader(new DoubleReader());
		registerReader(new IntArrayReader());
		registerReader(new ByteArrayReader());
		registerReader(new ListReader());
		registerReader(new ArrayReader());
		registerReader(new HashSetReader());
		registerReader(new TreeSetReader());
		registerReader(new WuiArrayReader());
		registerReader(new BooleanReader());
		registerReader(new VectorReader());
	}

	private ReaderManager() {
	}

	/**
	 * Lookup is by the exact tag string between the angle brackets.
	 */
	private static Map<String, Reader> readers = new TreeMap<>();

	public static void registerReader(Reader reader) {
		readers.put(reader.getId(), reader);
	}

	public static Reader getReaderByTag(String tag) {
		return readers.get(tag);
	}

}
