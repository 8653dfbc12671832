/*
 * Bidirectional iterator over the sublists of a ConcatList, holding the index of the current
 * sublist and that sublist's own iterator. Moves across a sublist boundary happen lazily in next
 * and previous, while the has and index methods sum sublist sizes without moving.
 */
package melsavo.collections.transformed;

import java.util.List;
import java.util.ListIterator;

/**
 * A special ListIterator for {@link ConcatList}.
 *
 * The constructor runs in O(number_of_concatenated_lists),
 * as it has to find the list containing the start position.
 *
 */
public class ConcatListIterator<T> implements ListIterator<T>{
    private final ConcatList<T> bigList;
    private int current;
    private ListIterator<T> i;

    private List<T> currSubList(){
        return (List<T>) bigList.collections[current];
    }

    public ConcatListIterator(ConcatList<T> bl, int startPos){
        bigList = bl;
        current = 0;

        int sz = 0;

        // Skips whole sublists only while startPos lies strictly past their end; with sizes 2 and
        // 3, startPos 2 stays in the first sublist at offset 2, and startPos 3 moves to the second
        // sublist at offset 1.
        while(sz + currSubList().size() < startPos) {
            sz += currSubList().size();
            current++;
        }
        i = currSubList().listIterator(startPos - sz);
    }

    public boolean hasNext() {
        if(i.hasNext()) return true;
        int sz = 0;
        for(int j = current+1; j<bigList.collections.length; j++)
            sz+=bigList.collections[j].size();
        return sz > 0;
    }

    public T next() {
        while(!i.hasNext()){
            current++;
            i = currSubList().listIterator();
        }
        return i.next();
    }

    public boolean hasPrevious() {
        if(i.hasPrevious()) return true;
        int sz = 0;
        for(int j = 0; j<current; j++)
            sz+=bigList.collections[j].size();
        return sz > 0;
    }

    public T previous() {
        while(!i.hasPrevious()){
            current--;
            // Opens the earlier sublist at its end so that previous returns its last element.
            i = currSubList().listIterator(currSubList().size());
        }
        return i.previous();
    }

    public int nextIndex() {
        int sz = 0;
        for(int j = 0; j<current; j++)
            sz+=bigList.collections[j].size();
        // The global index is the earlier sublists' sizes plus the local index; in the second of
        // sublists sized 2 and 3, local index 1 gives 3.
        return sz + i.nextIndex();
    }

    public int previousIndex() {
        int sz = 0;
        for(int j = 0; j<current; j++)
            sz+=bigList.collections[j].size();
        return sz + i.previousIndex();
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }

    public void set(T e) {
        i.set(e);
    }

    public void add(T e) {
        throw new UnsupportedOperationException();
    }


}
