/*
 * Reads and writes little- and big-endian integers and strings inside a window (offset, size) of a
 * byte array that other manipulators may share. Get and put methods take an index relative to the
 * window start. The numeric and array read methods advance a window-relative cursor and then call
 * the matching get with the old position. String and delimiter scans store in
 * ifOffsetShouldBeChangedThenToThis the absolute array index just past what they consumed. The
 * string reads turn that index back into a cursor, and readSubmanipulatorUpToByte moves the window
 * start to it instead. Sub-manipulators keep a reference to the same array, so a write through one
 * shows through all of them.
 */
package melsavo.lowlevel;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * Provides convenience method for dealing with byte arrays
 */
public class ByteArrayManipulator {

    /**
     * The absolute array index of window index 0; after construction only
     * readSubmanipulatorUpToByte changes it.
     */
    private int offset;
    private int size;
    private byte[] array;
    /**
     * Window-relative; seek accepts any value, and eof is true once the cursor reaches size.
     */
    private int cursor;

    public ByteArrayManipulator(byte[] b) {
        this(b, 0, b.length);
    }

    public ByteArrayManipulator(byte[] b, int offset) {
        this(b, offset, b.length - offset);
    }

    /**
     * Indexes are not checked against size; only the backing array's bounds raise
     * ArrayIndexOutOfBoundsException. A new manipulator always starts with its cursor at 0.
     */
    public ByteArrayManipulator(byte[] b, int _offset, int _size) {
        offset = _offset;
        size = _size;
        array = b;
        cursor = 0;
    }

    /**
     * _offset is relative to this window, so the new window starts at offset + _offset in the
     * array; the cursor is not carried over.
     */
    public ByteArrayManipulator getSubmanipulator(int _offset, int _size) {
        return new ByteArrayManipulator(array, _offset + offset, _size);
    }

    public ByteArrayManipulator getSubmanipulator(int _offset) {
        return new ByteArrayManipulator(array, _offset + offset, size - _offset);
    }

    /**
     * Scans from the window start towards the end of the backing array. When b is found at
     * absolute index i, the sub-window ends with that delimiter included; for example offset 4 and
     * b at 7 give size 4 and a marker of 8. If b is not found, the whole window is returned and
     * the marker is offset + size.
     */
    public ByteArrayManipulator getSubmanipulatorUpToByte(byte b) {
        int i = 0;
        for (i = offset; i < array.length; i++)
            if (array[i] == b) {
                ifOffsetShouldBeChangedThenToThis = i + 1;
                return new ByteArrayManipulator(array, offset, i - offset + 1);
            }
        ifOffsetShouldBeChangedThenToThis = offset + size;
        return new ByteArrayManipulator(array, offset, size);
    }

    public void seek(int pos) {
        cursor = pos;
    }

    public int pos() {
        return cursor;
    }

    public int size() {
        return size;
    }

    public int length() {
        return size;
    }

    public boolean eof() {
        return cursor >= size;
    }

    public int getUnsignedByte(int i) {
        return array[i + offset] & 0xFF;
    }

    public int getSignedByte(int i) {
        return array[i + offset];
    }

    /**
     * Low byte first: the bytes 0x34, 0x12 give 0x1234 = 4660.
     */
    public int getUnsignedShortLittleEndian(int i) {
        return (array[i + offset] & 0xFF) + 256 * (array[i + offset + 1] & 0xFF);
    }

    public int getSignedShortLittleEndian(int i) {
        // The short cast makes bit 15 the sign, so the bytes 0xFF, 0xFF give -1 rather than 65535.
        return (short) getUnsignedShortLittleEndian(i);
    }

    public int getUnsignedShortBigEndian(int i) {
        return (array[i + offset + 1] & 0xFF) + 256 * (array[i + offset] & 0xFF);
    }

    public int getSignedShortBigEndian(int i) {
        return (short) getUnsignedShortBigEndian(i);
    }

    public int getIntLittleEndian(int i) {
        // With a top byte of 128 or more, the last product overflows int and the sum wraps to the
        // two's-complement value, so this equals a signed 32-bit read.
        return (array[i + offset] & 0xFF) + 256 * (array[i + offset + 1] & 0xFF) + 65536 * (array[i + offset + 2] & 0xFF) + 16777216 * (array[i + offset + 3] & 0xFF);
    }

    public int getIntBigEndian(int i) {
        return (array[i + offset + 3] & 0xFF) + 256 * (array[i + offset + 2] & 0xFF) + 65536 * (array[i + offset + 1] & 0xFF) + 16777216 * (array[i + offset] & 0xFF);
    }

    /**
     * The absolute array index just past the bytes consumed by the last string or delimiter scan;
     * the read methods subtract offset to turn it into a cursor.
     */
    int ifOffsetShouldBeChangedThenToThis = 0;

    public String getNullTerminatedString(int i, String encoding) throws UnsupportedEncodingException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int k;
        // Stops at the first zero byte, which is left out of the string but counted in the marker;
        // if there is no zero byte, the loop runs past the end of the array and throws.
        for (k = i + offset; array[k] != 0; k++)
            bos.write(array[k]);
        ifOffsetShouldBeChangedThenToThis = k + 1;
        return bos.toString(encoding);
    }

    public String getPascalString(int i, String encoding) throws UnsupportedEncodingException {
        // One unsigned length byte (0 to 255) followed by that many bytes; the marker is set just
        // past them.
        int sz = getUnsignedByte(i);
        byte[] sub = Arrays.copyOfRange(array, offset + i + 1, offset + i + 1 + sz);
        ifOffsetShouldBeChangedThenToThis = offset + i + 1 + sz;
        return new String(sub, encoding);
    }

    public byte[] getArrayCopy(int from, int to) {
        return Arrays.copyOfRange(array, from + offset, to + offset);
    }

    public void putByte(int i, int b) {
        array[i + offset] = (byte) b;
    }

    public void putShortLittleEndian(int i, int s) {
        // The byte casts keep only the low 8 bits, so a value outside the short range is written
        // modulo 65536.
        array[i + offset] = (byte) s;
        array[i + offset + 1] = (byte) (s >>> 8);
    }

    public void putShortBigEndian(int i, int s) {
        array[i + offset + 1] = (byte) s;
        array[i + offset] = (byte) (s >>> 8);
    }

    public void putIntLittleEndian(int i, int s) {
        array[i + offset] = (byte) s;
        array[i + offset + 1] = (byte) (s >>> 8);
        array[i + offset + 2] = (byte) (s >>> 16);
        array[i + offset + 3] = (byte) (s >>> 24);
    }

    public void putIntBigEndian(int i, int s) {
        array[i + offset + 3] = (byte) s;
        array[i + offset + 2] = (byte) (s >>> 8);
        array[i + offset + 1] = (byte) (s >>> 16);
        array[i + offset] = (byte) (s >>> 24);
    }

    public int readUnsignedByte() {
        // The cursor moves before the read, so a read that throws still leaves it advanced.
        cursor++;
        return getUnsignedByte(cursor - 1);
    }

    public int readSignedByte() {
        cursor++;
        return getSignedByte(cursor - 1);
    }

    public int readUnsignedShortLittleEndian() {
        cursor += 2;
        return getUnsignedShortLittleEndian(cursor - 2);
    }

    public int readSignedShortLittleEndian() {
        cursor += 2;
        return getSignedShortLittleEndian(cursor - 2);
    }

    public int readUnsignedShortBigEndian() {
        cursor += 2;
        return getUnsignedShortBigEndian(cursor - 2);
    }

    public int readSignedShortBigEndian() {
        cursor += 2;
        return getSignedShortBigEndian(cursor - 2);
    }

    public int readIntLittleEndian() {
        cursor += 4;
        return getIntLittleEndian(cursor - 4);
    }

    public int readIntBigEndian() {
        cursor += 4;
        return getIntBigEndian(cursor - 4);
    }

    public String readNullTerminatedString(String encoding) throws UnsupportedEncodingException {
        String s = getNullTerminatedString(cursor, encoding);
        cursor = ifOffsetShouldBeChangedThenToThis - offset;
        return s;
    }

    public String readPascalString(String encoding) throws UnsupportedEncodingException {
        String s = getPascalString(cursor, encoding);
        cursor = ifOffsetShouldBeChangedThenToThis - offset;
        return s;
    }

    public byte[] readArrayCopy(int length) {
        cursor += length;
        return getArrayCopy(cursor - length, cursor);
    }

    public ByteArrayManipulator readSubmanipulatorUpToByte(byte b) {
        ByteArrayManipulator bm = getSubmanipulatorUpToByte(b);
        // Moves the window start, not the cursor, to just past the delimiter; size is unchanged,
        // and the cursor keeps its value, now relative to the new start.
        offset = ifOffsetShouldBeChangedThenToThis;
        return bm;
    }

}
