/*
 * Writes model data as indented text, one value, parameter or tag per line, in the form
 * ModelObjectInputStream reads. Each object goes to the Writer chosen by WriterManager, and nested
 * content is bracketed by writeOpeningTag and writeClosingTag, which move a shared indent counter.
 * While ARRAY_WRITER writes a WithUniqueId array, it stays on arrayReferences so
 * writeReferenceParameter can emit element IDs instead of indices.
 */
package melsavo.serialization;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Stack;

public class ModelObjectOutputStream {
	PrintStream pw;
	int indent;
	String tabChars;
	Stack<WithUniqueId[]> arrayReferences;

	/**
	 * Used by WriterManager for object arrays with no registered writer. WithUniqueId arrays are
	 * tagged w-array and pushed on arrayReferences while their elements are written; other arrays
	 * are tagged array. Size and component class come first as parameters.
	 */
	public static Writer<Object[]> ARRAY_WRITER = new Writer<Object[]>() {
		public void write(ModelObjectOutputStream oos, Object[] array)
				throws IOException {
			if(array instanceof WithUniqueId[]){
				oos.arrayReferences.push((WithUniqueId[]) array);
				oos.writeOpeningTag("<w-array>");
			}else{
				oos.writeOpeningTag("<array>");
			}
			oos.writeParameter("size", array.length);
			oos.writeParameter("class", array.getClass().getComponentType()
					.getCanonicalName());
            for (int i = 0; i < array.length; i++)
            	oos.write(array[i]);
            if (array instanceof WithUniqueId[]) {
				oos.arrayReferences.pop();
				oos.writeClosingTag("</w-array>");
			} else {
				oos.writeClosingTag("</array>");
			}
		}

		// Same layout, but each element goes through writeId, so WithUniqueId elements appear as
		// bare IDs.
		public void writeId(ModelObjectOutputStream oos, Object[] array)
				throws IOException {
			if(array instanceof WithUniqueId[]){
				oos.arrayReferences.push((WithUniqueId[]) array);
				oos.writeOpeningTag("<w-array>");
			}else{
				oos.writeOpeningTag("<array>");
			}
			oos.writeParameter("size", array.length);
			oos.writeParameter("class", array.getClass().getComponentType()
					.getCanonicalName());
			for (int i = 0; i < array.length; i++)
            	oos.writeId(array[i]);
			if (array instanceof WithUniqueId[]) {
				oos.arrayReferences.pop();
				oos.writeClosingTag("</w-array>");
			} else {
				oos.writeClosingTag("</array>");
			}
		}
	};

	/**
	 * tabCharacters is printed once per indent level before each line.
	 */
	public ModelObjectOutputStream(OutputStream os, String tabCharacters) {
		pw = new PrintStream(os);
		this.arrayReferences = new Stack<WithUniqueId[]>();
		indent = 0;
		tabChars = tabCharacters;
	}

	/**
	 * Builds an indent of tabWidth spaces; zero gives unindented output.
	 */
	public ModelObjectOutputStream(OutputStream os, int tabWidth) {
		this(os, "");
		String spaces = "";
		for (int i = 0; i < tabWidth; i++)
			spaces += " ";
		this.tabChars = spaces;
	}

	public ModelObjectOutputStream(OutputStream os) {
		this(os, "    ");
	}

	/**
	 * The indent rises after printing and writeClosingTag lowers it first, so both tags sit at the
	 * parent's level with content one step deeper.
	 */
	public void writeOpeningTag(String tag) {
		doIndentation();
		pw.println(tag);
		indent++;
	}

	public void writeNull() {
		doIndentation();
		pw.println("<null/>");
	}

	public void writeClosingTag(String tag) {
		indent--;
		doIndentation();
		pw.println(tag);
	}

	public void close() {
		pw.close();
	}

	private void doIndentation() {
		for (int i = 0; i < indent; i++)
			pw.print(tabChars);
	}

	/**
	 * Writes the URL-encoded constant name when index falls within constants, otherwise the
	 * number; the reader maps names back through decodeInt's constant tables.
	 */
	public void write(int index, String... constants) {
		if (index >= constants.length || index < 0){
			doIndentation();
			pw.println(index);
		}else
			writeRawString(constants[index]);
	}

	public void write(int id) {
		doIndentation();
		pw.println(id);
	}

	public void write(boolean value) {
		doIndentation();
		pw.println(value ? "true" : "false");
	}

	public void writeParameter(String name, boolean value) {
		doIndentation();
		pw.println(name + "=" + (value ? "true" : "false"));
	}

	/**
	 * Same choice between name and number as write(int, String...), but the name is not
	 * URL-encoded.
	 */
	public void writeParameter(String name, int index, String... constants) {
		doIndentation();
		pw.println(name + "="
				+ (index < constants.length && index >= 0 ? constants[index]
						: index));
	}

	/**
	 * With no array in progress the number is written. Inside a WithUniqueId array a negative id
	 * becomes "null", an id past the end stays a number, and otherwise the element's ID is written
	 * for decodeInt to match against element IDs.
	 */
	public void writeReferenceParameter(String name, int id) {
		if (arrayReferences.empty()) {
			writeParameter(name, id);
		} else {
			writeParameter(
					name,
					id<0?"null":id >= arrayReferences.peek().length ? "" + id
							: arrayReferences.peek()[id].getId());
		}
	}

	/**
	 * An IOException from the chosen Writer is rethrown as ClassCastException naming the class; a
	 * null object gets the null writer and prints <null/>.
	 */
	public void write(Object object) {
		Writer w = WriterManager.getWriterForObject(object);
		try {
			w.write(this, object);
		} catch (IOException ex) {
			throw new ClassCastException("Unsupported class: "
					+ object.getClass().getName());
		}
	}

	public void writeRawString(String text) {
		try {
			doIndentation();
			pw.println(URLEncoder.encode(text, "UTF-8"));
		} catch (UnsupportedEncodingException ex) {
			pw.println("Oops, Java Internal Error. Sorry for garbage.");
		}
	}

	/**
	 * No guarantee that other side will actually deduce the string.
	 * 
	 * @param text
	 *            Pray that it isn't null.
	 */
	public void writeString(String text) {
		try {
			doIndentation();
			pw.println("#" + URLEncoder.encode(text, "UTF-8"));
		} catch (UnsupportedEncodingException ex) {
			pw.println("Oops, Java Internal Error. Sorry for garbage.");
		}
	}

	public void writeParameter(String name, String value) {
		try {
			doIndentation();
			pw.println(name + "=" + URLEncoder.encode(value, "UTF-8"));
		} catch (UnsupportedEncodingException ex) {
			pw.println("Oops, Java Internal Error. Sorry for garbage.");
		}
	}

	public void writeIdParameter(String name, WithUniqueId item) {
		writeParameter(name, item.getId());
	}

	/**
	 * Like write(Object) but uses each Writer's reference form.
	 */
	public void writeId(Object object) {
		Writer<Object> w = WriterManager.getWriterForObject(object);
		try {
			w.writeId(this, object);
		} catch (IOException ex) {
			throw new ClassCastException("Unsupported class: "
					+ object.getClass().getName());
		}
	}

	/**
	 * Writes the ID of array[i], the form readIndexOfId reads back into i.
	 */
	public void write(int i, WithUniqueId[] array) {
		writeRawString(array[i].getId());		
	}

}
