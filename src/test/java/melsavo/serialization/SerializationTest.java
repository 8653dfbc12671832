/*
 * Tests a tagged text serialization in which objects written to a ModelObjectOutputStream are read
 * back from a ModelObjectInputStream. The writer and reader managers are set up once, and
 * ItemReader is registered so that the tag Item writes can be rebuilt. Every read must consume
 * entries in the same order they were written, because both streams share one byte buffer that is
 * read front to back.
 */
package melsavo.serialization;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.TreeSet;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SerializationTest {

    /**
     * This must run before any stream is built. Registering ItemReader is what lets item tags come
     * back as objects; without it they would fail the way unregisteredTagFails expects.
     */
    @BeforeAll
    static void init() {
        WriterManager.init();
        ReaderManager.init();
        ReaderManager.registerReader(new ItemReader());
    }

    /**
     * Each argument is written in turn into one in-memory buffer, and a reader over those bytes is
     * returned, so callers read values back positionally.
     */
    private static ModelObjectInputStream roundTrip(Object... objects) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ModelObjectOutputStream oos = new ModelObjectOutputStream(out);
        for (Object o : objects) {
            oos.write(o);
        }
        return new ModelObjectInputStream(new ByteArrayInputStream(out.toByteArray()));
    }

    @Test
    void roundTrips() throws IOException {
        Calendar c = new GregorianCalendar(2024, Calendar.MARCH, 5, 14, 30);
        ModelObjectInputStream in = roundTrip(null, 42, -5, "a.b x-y-z", new int[]{1, -2}, new byte[]{-1, 7},
                new String[]{"p", "q"}, new HashSet<>(Arrays.asList(1, 2)), new TreeSet<>(Arrays.asList("b", "a")),
                new java.util.ArrayList<>(Arrays.asList(1, "two")), c);
        assertNull(in.readObject());
        assertEquals(42, in.readObject());
        assertEquals(-5, in.readObject());
        assertEquals("a.b x-y-z", in.readObject());
        assertArrayEquals(new int[]{1, -2}, (int[]) in.readObject());
        assertArrayEquals(new byte[]{-1, 7}, (byte[]) in.readObject());
        assertArrayEquals(new String[]{"p", "q"}, (String[]) in.readObject());
        assertEquals(new HashSet<>(Arrays.asList(1, 2)), in.readObject());
        // The TreeSet was written from "b","a" and is compared with one built from "a","b"; set
        // equality ignores insertion order.
        assertEquals(new TreeSet<>(Arrays.asList("a", "b")), in.readObject());
        assertEquals(Arrays.asList(1, "two"), in.readObject());
        // Only the five fields given to the constructor above are checked, field by field, so
        // nothing else about the Calendar has to survive the trip.
        Calendar back = (Calendar) in.readObject();
        for (int field : new int[]{Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE}) {
            assertEquals(c.get(field), back.get(field));
        }
    }

    @Test
    void objectsWithIds() throws IOException {
        // Item does not override equals, so the checks below compare ids or use assertSame rather
        // than assertEquals on items.
        Item[] items = {new Item("x"), new Item("y")};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ModelObjectOutputStream oos = new ModelObjectOutputStream(out);
        // Four entries are written here: the array, the second item's id, an indexed form, and a
        // named id parameter for the first item. The reads below consume them in that order.
        oos.write(items);
        oos.writeId(items[1]);
        oos.write(1, items);
        oos.writeIdParameter("ref", items[0]);
        ModelObjectInputStream in = new ModelObjectInputStream(new ByteArrayInputStream(out.toByteArray()));
        Item[] back = (Item[]) in.readObject();
        assertEquals("y", back[1].id);
        List<Item> all = Arrays.asList(items);
        // readById resolves the written id against the list and returns the original instance,
        // which assertSame confirms.
        assertSame(items[1], in.readById(all));
        assertEquals(1, in.readIndexOfId(items));
        // This returns the stored id string "x", not the Item.
        assertEquals("x", in.readParameterById(all, "ref"));
    }

    @Test
    void unregisteredTagFails() {
        // No reader is registered for this tag, so readObject must throw an IOException whose
        // message starts with "Unregistered tag".
        ModelObjectInputStream in = new ModelObjectInputStream(new ByteArrayInputStream("<nothing>\n</nothing>\n".getBytes()));
        IOException e = assertThrows(IOException.class, in::readObject);
        assertTrue(e.getMessage().startsWith("Unregistered tag"));
    }
}

/**
 * This is a minimal WithUniqueId used by the tests. hasId calls equals on id, so an Item built
 * with a null id would throw there.
 */
class Item implements WithUniqueId {
    final String id;

    Item(String id) {
        this.id = id;
    }

    public void write(ModelObjectOutputStream oos) {
        oos.writeOpeningTag("<item>");
        oos.writeParameter("id", id);
        oos.writeClosingTag("</item>");
    }

    public String getId() {
        return id;
    }

    public boolean hasId(String other) {
        return id.equals(other);
    }
}

/**
 * getId returns the tag name without angle brackets. readById ignores the collection and builds a
 * fresh Item.
 */
class ItemReader implements Reader {
    public String getId() {
        return "item";
    }

    public Object read(ModelObjectInputStream ois) throws IOException {
        return new Item(ois.readStringParameter("id"));
    }

    public Object readById(ModelObjectInputStream ois, Collection<? extends WithUniqueId> collection) throws IOException {
        return read(ois);
    }
}
