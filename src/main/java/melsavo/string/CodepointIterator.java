/*
 * Walks a string by code point; being its own Iterable, one instance serves a single for-each
 * pass.
 */
package melsavo.string;

import java.util.Iterator;

public class CodepointIterator implements Iterator<Integer>, Iterable<Integer> {

    private String string;
    private int offset = 0;

    public CodepointIterator(String s) {
        this.string = s;
        this.offset = 0;
    }

    public boolean hasNext() {
        return offset < string.length();
    }

    @Override
    public Integer next() {
        int value = string.codePointAt(offset);
        // A surrogate pair yields one combined value and moves offset by 2; any other char moves
        // it by 1.
        offset += Character.charCount(value);
        return value;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Not supported.");
    }

    @Override
    public Iterator<Integer> iterator() {
        return this;
    }

}
