/*
 * Tests for colour arithmetic on packed RGB ints, a cursor-based byte reader, and numeral
 * formatting and parsing in Roman, Japanese, Korean and Arabic-Indic forms.
 */
package melsavo.formatting;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import melsavo.imageprocessing.RgbTools;
import melsavo.lowlevel.ByteArrayManipulator;

class FormattingTest {

    @Test
    void colours() {
        // Channel differences against black are 0x0A, 0x03 and 0x05, that is 10 + 3 + 5 = 18.
        assertEquals(18, RgbTools.rgbDistance(0, 0x0A0305));
        assertEquals("#ff00ff", RgbTools.toStringWithPound(0xFF00FF));
        assertEquals(0x102030, RgbTools.rgbAverage(new int[]{0x102030}));
        assertEquals(0, RgbTools.rgbAverage(new int[]{0}));
        assertEquals(0x00FF00, RgbTools.rgbAverage(new int[]{0x00FF00, 0x00FF00}));
        // Only the low channel is non-zero, so the averages are 11.5 and 12; the first case rounds
        // down to 11.
        assertEquals(11, RgbTools.rgbAverage(Arrays.asList(10, 13)));
        assertEquals(12, RgbTools.rgbAverage(Arrays.asList(10, 14)));
    }

    @Test
    void bytes() throws Exception {
        // The bytes are laid out for the reads below: 0x34 0x12 read little-endian is 0x1234 =
        // 4660, and 0xFFFF read big-endian as signed is -1. Next come "hi" ended by a zero byte,
        // then a length byte of 3 followed by "abc".
        byte[] b = {0x34, 0x12, (byte) 0xFF, (byte) 0xFF, 'h', 'i', 0, 3, 'a', 'b', 'c'};
        ByteArrayManipulator m = new ByteArrayManipulator(b);
        assertEquals(4660, m.readUnsignedShortLittleEndian());
        assertEquals(-1, m.readSignedShortBigEndian());
        assertEquals("hi", m.readNullTerminatedString("US-ASCII"));
        assertEquals("abc", m.readPascalString("US-ASCII"));
        // Every read moves the cursor forward, so after all four reads all 11 bytes have been
        // consumed.
        assertEquals(11, m.pos());
    }

    @Test
    void numerals() {
        assertEquals("MCMXCIV", IntegerFormatting.toRoman(1994));
        assertEquals(1994, IntegerParsing.parseRoman("MCMXCIV"));
        assertEquals("一万二千", IntegerFormatting.toJapaneseString(12000));
        assertEquals(12000, IntegerParsing.parseCJK("一万二千"));
        assertEquals("일천일백일십일", IntegerFormatting.toKoreanString(1111));
        assertEquals("-١٢", IntegerFormatting.toArabic(-12));
        assertThrows(NumberFormatException.class, () -> IntegerParsing.parseRoman("VV"));
        assertThrows(NumberFormatException.class, () -> IntegerParsing.parseRoman("ABC"));
        assertEquals("(1.0-2.0i)", DoubleFormatting.complexToString(1, -2));
        // -1 read as an unsigned 32-bit value is 0xFFFFFFFF.
        assertEquals("FFFFFFFF", IntegerFormatting.unsignedtoString(-1, 16));
    }

    @Test
    void cjkUnitWithoutDigitCountsOnce() {
        // Twelve is written with the ten sign but no digit before it, and parsing must count that
        // sign as one ten, not drop it or count it twice.
        assertEquals(12, IntegerParsing.parse(IntegerFormatting.toJapaneseString(12)));
        assertEquals(12, IntegerParsing.parse(IntegerFormatting.toKoreanString(12)));
        assertEquals(1000, IntegerParsing.parseCJK("千"));
    }
}
