/*
 * Tests for the Maybe, lazy and IO types. Maybe is checked as a monad (fmap, bind, join, add) and
 * also as a read-only one-element list. The lazy value is checked to run its function at most
 * once, even when the result is null. The IO tests cover yield, bind and a failure carried through
 * fmap.
 */
package melsavo.functional;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.Iterator;

import org.junit.jupiter.api.Test;

import melsavo.functional.lazy.Lazy;
import melsavo.functional.lazy.LazyValue;
import melsavo.functional.monad.IO;
import melsavo.functional.monad.IOError;
import melsavo.functional.monad.Just;
import melsavo.functional.monad.Maybe;
import melsavo.functional.monad.Monad;

class MonadTest {

    private static final Function<String, Integer> LENGTH = new Function<String, Integer>() {
        public Integer apply(String x) {
            return x.length();
        }
    };

    @Test
    void maybe() {
        // An absent value falls back to the given default, while get on it throws
        // NoSuchElementException.
        assertEquals("d", Maybe.<String>from(null).getOrElse("d"));
        assertThrows(java.util.NoSuchElementException.class, () -> Maybe.from(null).get());
        Maybe<String> x = Maybe.from("xy");
        assertEquals(new Just<Integer>(2), x.fmap(LENGTH));
        Monad<Integer> bound = x.bind(new Function<String, Monad<Integer>>() {
            public Monad<Integer> apply(String s) {
                return Maybe.from(s.length() * 10);
            }
        });
        assertEquals(20, (int) ((Maybe<Integer>) bound).get());
        Maybe<String> nothing = Maybe.from(null);
        // Mapping over the empty Maybe returns the very same instance.
        assertSame(nothing, nothing.fmap(LENGTH));
        assertTrue(nothing.isZero());
        // add keeps the first non-empty operand, so an empty left side gives x and a full left
        // side ignores the right.
        assertEquals(x, nothing.add(x));
        assertEquals(x, x.add(Maybe.<String>from("other")));
        // join flattens one level of nesting.
        assertEquals(x, new Just<Maybe<String>>(x).join());
        assertEquals(1, x.size());
        assertTrue(x.contains("xy"));
        Iterator<String> it = x.iterator();
        assertEquals("xy", it.next());
        assertFalse(it.hasNext());
        // A full Maybe compares equal to a one-element List of its value.
        assertEquals(Arrays.asList("xy"), x);
        assertTrue(nothing.isEmpty());
        assertFalse(nothing.iterator().hasNext());
        // The Collection add(element) form is unsupported, unlike the add(Maybe) form used above.
        assertThrows(UnsupportedOperationException.class, () -> x.add("z"));
    }

    @Test
    void lazyValues() {
        final int[] calls = {0};
        // The counter shows when the wrapped function actually runs.
        LazyValue<String> v = Lazy.lazyApply(new Function0<String>() {
            public String apply() {
                calls[0]++;
                return "v";
            }
        });
        assertFalse(v.isEvaluated());
        assertEquals(0, calls[0]);
        assertEquals("v", v.get());
        assertEquals("v", v.get());
        assertEquals(1, calls[0]);
        assertTrue(v.isEvaluated());
        LazyValue<String> n = Lazy.lazyApply(new Function0<String>() {
            public String apply() {
                calls[0]++;
                return null;
            }
        });
        assertNull(n.get());
        assertNull(n.get());
        // The counter was 1 before this value, so reaching only 2 means a null result is also
        // stored and not computed again.
        assertEquals(2, calls[0]);
        assertEquals(3, (int) Lazy.lazyApply(LENGTH, "abc").get());
    }

    @Test
    void ioMonad() {
        // yield(5) mapped by SUCC runs to 6 when executed.
        assertEquals(6, (int) IO.execute((IO<Integer>) IO.yield(5).fmap(IntegerFunctions.SUCC)));
        IO<Integer> bound = (IO<Integer>) IO.yield(5).bind(new Function<Integer, Monad<Integer>>() {
            public Monad<Integer> apply(Integer x) {
                return IO.yield(x * 10);
            }
        });
        assertEquals(50, (int) IO.execute(bound));
        // Failure passes through fmap without calling LENGTH, keeps its message, and executes to
        // null.
        IO<Integer> failed = (IO<Integer>) IO.<String>fail("boom").fmap(LENGTH);
        assertEquals("boom", ((IOError<Integer>) failed).error);
        assertNull(IO.execute(failed));
    }
}
