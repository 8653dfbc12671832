/*
 * Walks the parts of a ConcatCollection in array order and also serves as its own Iterable, so it
 * supports only one pass. hasNext looks ahead by summing the sizes of the later parts without
 * moving, and next then advances past empty parts; removal is unsupported.
 */
package melsavo.collections.transformed;

import java.util.Iterator;

/**
 * Iterator over union of collections.
 *
 */
public class ConcatCollectionIterator<T> implements Iterator<T>, Iterable<T>{
    private int current;
    private ConcatCollection<T> collection;
    private Iterator<T> i;

    public ConcatCollectionIterator(ConcatCollection<T> coll){
        collection = coll;
        current = 0;
        i = collection.collections[0].iterator();
    }
    public boolean hasNext() {
        if(i.hasNext()) return true;
        int sz = 0;
        for(int j = current+1; j<collection.collections.length; j++)
            sz+=collection.collections[j].size();
        return sz > 0;
    }

    public T next() {
        while(!i.hasNext()){
            current++;
            i = collection.collections[current].iterator();
        }
        return i.next();
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }

    public Iterator<T> iterator() {
        return this;
    }
}
