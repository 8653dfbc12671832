package melsavo.collections.transformed;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import melsavo.Pair;

/**
 * Iterator for cartesian product of two entry sets.
 *
 * For each entry of the first set it goes through all entries
 * of the second set.
 *
 */
class IteratorForCartesianProductOfEntrySets<A,B,U,V>
implements Iterator<Map.Entry<Pair<A,B>,Pair<U,V>>>{
    private Iterator<Map.Entry<A, U>> aus;
    private Iterator<Map.Entry<B, V>> bvs;
    /**
     * Kept so the second iterator can be restarted for each entry of the first set.
     */
    private Set<Map.Entry<B, V>> sbvs;

    private Map.Entry<A, U> current;
    /**
     * True means the next call must take a new entry from the first set.
     */
    private boolean beginningOfLine = true;

    public IteratorForCartesianProductOfEntrySets(Set<Map.Entry<A, U>> _aus, Set<Map.Entry<B, V>> _bvs){
        aus = _aus.iterator();
        bvs = _bvs.iterator();
        sbvs = _bvs;
    }

    public boolean hasNext() {
        // Pairs remain while the first set has entries left and the second set is not empty, or the
        // current line still has second-set entries.
        return (aus.hasNext() && !sbvs.isEmpty()) || (! beginningOfLine && bvs.hasNext());
    }

    public Map.Entry<Pair<A, B>, Pair<U, V>> next() {
        if(beginningOfLine){
            beginningOfLine = false;
            current = aus.next();
        } else {
            // The line is finished, so reset the second iterator and recurse to start the next
            // line. Example: {a1,a2}×{b1,b2} gives a1b1, a1b2, a2b1, a2b2.
            if(!bvs.hasNext()){
                beginningOfLine = true;
                bvs = sbvs.iterator();
                return next();
            }
        }
        return new CartesianProductOfMaps.MagicEntry<A,B,U,V>(current,bvs.next());
    }

    public void remove() {
        throw new UnsupportedOperationException("Not supported.");
    }

}
