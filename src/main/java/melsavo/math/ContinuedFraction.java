/*
 * Expands a Rational into its finite simple continued fraction and evaluates any leading run of
 * terms back into a Rational. The constructor fills the term list, and getValue, toString and the
 * accessors read it.
 */
package melsavo.math;

import melsavo.LongHashing;
import melsavo.WithLongHash;
import melsavo.collections.primitives.ArrayListOfLongs;

public final class ContinuedFraction implements WithLongHash {

    private ArrayListOfLongs list = new ArrayListOfLongs();

    public ContinuedFraction(Rational r) {
        if (r.isZero()) {
            list.add(0l);
            return;
        }
        // Takes the floor as the next term and subtracts it, stopping when the remainder is zero
        // and inverting it otherwise. 7/3 gives term 2 with remainder 1/3, which inverts to 3 and
        // gives term 3 with remainder 0, so the terms are [2, 3].
        do {
            long i = r.floor();
            list.add(i);
            r = r.sub(i);
            if (r.isZero())
                return;
            r = r.inverse();
        } while (true);
    }

    public Rational getValue(int terms) {
        if (terms == 0) {
            return Rational.ZERO;
        }
        Rational r = Rational.ZERO;
        // Works from the innermost kept term outwards: for [2, 3] with 2 terms, r becomes 3, then
        // 1/3, then 1/3 + 2 = 7/3.
        for (int i = terms - 1; i >= 1; i--) {
            r = r.add(list.get(i));
            r = r.inverse();
        }
        return r.add(list.get(0));
    }

    public Rational getValue() {
        return getValue(list.size());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(list.get(0));
        for (int i = 1; i < list.size(); i++) {
            // The terms [2, 3] print as "2+1|3".
            sb.append("+1|").append(list.get(i));
        }
        return sb.toString();
    }

    public int getLength() {
        return list.size();
    }

    public long getTerm(int i) {
        return list.get(i);
    }

    @Override
    public long longHashCode() {
        return 3l + LongHashing.hashList(list);
    }

}
