/*
 * Chooses the Writer that ModelObjectOutputStream uses for each object. Lookup runs in a fixed
 * order: null, then any Serializable of this package, then a writer registered for the object's
 * exact canonical class name, then object arrays, then a writer that throws ClassCastException.
 * Because registration is by exact class name, a subclass of a registered class is not matched,
 * and the registry is static and shared by all output streams.
 */
package melsavo.serialization;

import java.io.IOException;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Map;
import java.util.Stack;
import java.util.TreeMap;
import java.util.TreeSet;

import melsavo.serialization.standard.BooleanArrayWriter;
import melsavo.serialization.standard.ByteArrayWriter;
import melsavo.serialization.standard.CalendarWriter;
import melsavo.serialization.standard.HashSetWriter;
import melsavo.serialization.standard.IntArrayWriter;
import melsavo.serialization.standard.IntegerWriter;
import melsavo.serialization.standard.ListWriter;
import melsavo.serialization.standard.StackWriter;
import melsavo.serialization.standard.StringWriter;
import melsavo.serialization.standard.TreeSetWriter;

public class WriterManager {

	/**
	 * Must run before writing the standard types; until then those values reach
	 * UNSUPPORTED_WRITER. Lists and calendars go under the classes the JDK hands out for them.
	 */
	public static void init() {
		registerWriter(Integer.class, new IntegerWriter());	
		registerWriter(String.class, new StringWriter());
		
		registerWriter(int[].class, new IntArrayWriter());
		registerWriter(byte[].class, new ByteArrayWriter());
		registerWriter(boolean[].class, new BooleanArrayWriter());
		registerWriter(GregorianCalendar.class, (Writer) new CalendarWriter());
		registerWriter(HashSet.class, new HashSetWriter());
		registerWriter(TreeSet.class, new TreeSetWriter());
		registerWriter(ArrayList.class, (Writer) new ListWriter());
		registerWriter(Stack.class, new StackWriter());
		
	}
	
	private WriterManager() {
	}

	/**
	 * Keyed by canonical name, so a later registerWriter for the same class replaces the earlier
	 * one.
	 */
	private static Map<String, Writer<?>> writers = new TreeMap<>();

	public static <T> void registerWriter(Class<T> clazz, Writer<T> writer) {
		writers.put(clazz.getCanonicalName(), writer);
	}

	private static Writer<Void> NULL_WRITER = new Writer<Void>() {

		@Override
		public void write(ModelObjectOutputStream oos, Void object)
				throws IOException {
			oos.writeNull();
		}

		@Override
		public void writeId(ModelObjectOutputStream oos, Void object)
				throws IOException {
			oos.writeNull();
		}

	};

	/**
	 * Delegates to the object's own write; in reference form a WithUniqueId is written only as its
	 * raw-encoded ID, which readById and readIndexOfId match when reading.
	 */
	private static Writer<Serializable> DEFAULT_WRITER = new Writer<Serializable>() {

		@Override
		public void write(ModelObjectOutputStream oos, Serializable object)
				throws IOException {
			object.write(oos);
		}

		@Override
		public void writeId(ModelObjectOutputStream oos, Serializable object)
				throws IOException {
			if (object instanceof WithUniqueId)
				oos.writeRawString(((WithUniqueId) object).getId());
			else
				object.write(oos);
		}
	};

	private static Writer<Object> UNSUPPORTED_WRITER = new Writer<Object>() {

		@Override
		public void write(ModelObjectOutputStream oos, Object object)
				throws IOException {
			throw new ClassCastException("Unsupported class: "
					+ object.getClass().getCanonicalName());		}

		@Override
		public void writeId(ModelObjectOutputStream oos, Object object)
				throws IOException {
			throw new ClassCastException("Unsupported class: "
					+ object.getClass().getCanonicalName());			
		}
	};
	
	/**
	 * Serializable is tested before the registry, so a writer registered for a Serializable class
	 * is never chosen, and classes with no canonical name, such as anonymous ones, skip the
	 * registry. After init an Integer maps to IntegerWriter, while an Integer[] has no entry and
	 * falls through to ARRAY_WRITER.
	 */
	public static Writer getWriterForObject(Object obj) {
		if (obj == null)
			return NULL_WRITER;
		if (obj instanceof Serializable)
			return DEFAULT_WRITER;
		Class<?> clazz = obj.getClass();
		String cn = clazz.getCanonicalName();
		final Writer<?> w = cn == null ? null : writers.get(cn);
		if (w != null)
			return w;
		if (obj instanceof Object[])
			return ModelObjectOutputStream.ARRAY_WRITER;
		return UNSUPPORTED_WRITER;
	}

}
