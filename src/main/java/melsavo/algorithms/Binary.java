package melsavo.algorithms;

/**
 * Binary operations on several numbers at once.
 */
public class Binary {

    /**
     * The class holds only static methods and is never instantiated.
     */
    private Binary() {}

    /**
     * Binary or on multiple arguments.
     * @param input The arguments receiving or operation.
     * @return disjunction of all inputs.
     */
    static public boolean or(boolean... input) {
        // Empty input yields false here and 0 from the numeric or overloads.
        boolean result = false;
        for (boolean arg : input) {
            result = result || arg;
        }
        return result;
    }

    /**
     * Bitwise or on multiple arguments.
     * @param input The arguments receiving or operation.
     * @return result of bitwise disjunction on each bit of input.
     */
    static public int or(int... input) {
        int result = 0;
        for (int arg : input) {
            result = result | arg;
        }
        return result;
    }

    /**
     * Bitwise or on multiple arguments.
     * @param input The arguments receiving or operation.
     * @return result of bitwise disjunction on each bit of input.
     */
    static public short or(short... input) {
        short result = 0;
        for (short arg : input) {
            // The | operator promotes shorts to int, so the result is cast back. The cast drops
            // the sign-extended high bits of a negative short.
            result = (short) (result | arg);
        }
        return result;
    }

    /**
     * Bitwise or on multiple arguments.
     * @param input The arguments receiving or operation.
     * @return result of bitwise disjunction on each bit of input.
     */
    static public long or(long... input) {
        long result = 0;
        for (long arg : input) {
            result = result | arg;
        }
        return result;
    }

    /**
     * Returns the result of binary disjunction on it's operands.
     * @param input The arguments receiving the operation.
     * @return <tt>true</tt> if any argument is true, <tt>false</tt> otherwise
     */
    static public boolean any(boolean... input) {
        return or(input);
    }

    /**
     * Returns the result of binary joint denial operation on it's operands.
     * @param input The arguments receiving the operation.
     * @return <tt>true</tt> if every operand is <tt>false</tt>, <tt>false</tt> otherwise
     */
    static public boolean none(boolean... input) {
        // Empty input returns true.
        boolean result = false;
        for (boolean arg : input) {
            result = result || arg;
        }
        return !result;
    }

    /**
     * Binary xor on arbitrary number of arguments.
     * @param input The arguments receiving xor operation.
     * @return exclusive disjunction of all inputs.
     */
    static public boolean xor(boolean... input) {
        boolean result = false;
        for (boolean arg : input) {
            // Combining with ^ keeps the parity of the true values, so this returns the same as
            // odd.
            result = result ^ arg;
        }
        return result;
    }

    /**
     * Bitwise xor on arbitrary number of arguments.
     * @param input The arguments receiving xor operation.
     * @return result of bitwise exclusive disjunction on each bit of input.
     */
    static public int xor(int... input) {
        int result = 0;
        for (int arg : input) {
            result = result ^ arg;
        }
        return result;
    }

    /**
     * Bitwise xor on arbitrary number of arguments.
     * @param input The arguments receiving xor operation.
     * @return result of bitwise exclusive disjunction on each bit of input.
     */
    static public short xor(short... input) {
        short result = 0;
        for (short arg : input) {
            result = (short) (result ^ arg);
        }
        return result;
    }

    /**
     * Bitwise xor on arbitrary number of arguments.
     * @param input The arguments receiving xor operation.
     * @return result of bitwise exclusive disjunction on each bit of input.
     */
    static public long xor(long... input) {
        long result = 0;
        for (long arg : input) {
            result = result ^ arg;
        }
        return result;
    }


    /**
     * Checks whether an odd number of operands are <tt>true</tt>.
     * @param input The arguments receiving the operation.
     * @return <tt>true</tt> if the number of <tt>true</tt> operands is odd, <tt>false</tt> otherwise
     */
    static public boolean odd(boolean... input) {
        boolean result = false;
        for (boolean arg : input) {
            result = result  ^ arg;
        }
        return result;
    }

    /**
     * Checks whether an even number of operands are <tt>true</tt>.
     * @param input The arguments receiving the operation.
     * @return <tt>true</tt> if the number of <tt>true</tt> operands is even, <tt>false</tt> otherwise
     */
    static public boolean even(boolean... input) {
        // Starting from true counts empty input as zero true values, which is even. For (true,
        // true) the result is true.
        boolean result = true;
        for (boolean arg : input) {
            result = result  ^ arg;
        }
        return result;
    }


    /**
     * Binary and on multiple arguments.
     * @param input The arguments receiving and operation.
     * @return conjunction of all inputs.
     */
    static public boolean and(boolean... input) {
        boolean result = true;
        for (boolean arg : input) {
            result = result && arg;
        }
        return result;
    }

    /**
     * Bitwise and on multiple arguments.
     * @param input The arguments receiving and operation.
     * @return result of bitwise conjunction on each bit of input.
     */
    static public int and(int... input) {
        // -1 has every bit set, which is the identity for &, so empty input returns -1. The
        // boolean and returns true on empty input.
        int result = -1;
        for (int arg : input) {
            result = result & arg;
        }
        return result;
    }

    /**
     * Bitwise and on multiple arguments.
     * @param input The arguments receiving and operation.
     * @return result of bitwise conjunction on each bit of input.
     */
    static public short and(short... input) {
        short result = -1;
        for (short arg : input) {
            result = (short) (result & arg);
        }
        return result;
    }

    /**
     * Bitwise and on multiple arguments.
     * @param input The arguments receiving and operation.
     * @return result of bitwise conjunction on each bit of input.
     */
    static public long and(long... input) {
        long result = -1;
        for (long arg : input) {
            result = result & arg;
        }
        return result;
    }

    /**
     * Returns the result of binary conjunction on it's operands.
     * @param input The arguments receiving the operation.
     * @return <tt>true</tt> if all operands are <tt>true</tt>, <tt>false</tt> otherwise
     */
    static public boolean all(boolean... input) {
        return and(input);
    }

    /**
     * Counts set bits of x by summing bits in 3-bit groups, then in 6-bit groups, and reducing modulo 63.
     */
    static public int bitCount(int x) {
        // After the first line, each 3-bit group of tmp holds the number of set bits in that group
        // of x (0 to 3). The masks drop the bits that shift in from the neighbouring group. Adding
        // tmp >> 3 sums neighbouring groups, and the mask keeps the low three bits of each 6-bit
        // field, which hold that sum (at most 6). Then % 63 adds the fields, since 64 leaves
        // remainder 1 modulo 63. For x = 7: tmp = 7 - 3 - 1 = 3, the mask keeps 3, and 3 % 63 = 3.
        // The shifts and the remainder are unsigned, so the sign bit counts as any other bit.
        int tmp = x - ((x >>> 1) & 0xDB6DB6DB) - ((x >>> 2) & 0x49249249);
        return (int) (((tmp + (tmp >>> 3)) & 0xC71C71C7L) % 63);
    }

    /**
     * Returns base-2 logarithm of n.
     * @param n Argument of logarithm
     * @return base-2 logarithm of n.
     * @throws IllegalArgumentException if n is 0 or not a power of 2.
     */
    static public int log2(long n) {
        // Without this check the loop below would never end, since shifting 0 keeps it 0.
        if(n == 0) {
            throw new IllegalArgumentException("Logarithm of 0");
        }
        int result = 0;
        while ((n & 1) == 0) {
          // The unsigned shift lets a negative n reach 1, so Long.MIN_VALUE gives 63. For n = 8
          // the loop stops at 1 with result 3. For n = 12 it stops at 3 and the call throws.
          n >>>= 1;
          result++;
        }
        if(n != 1){
            throw new IllegalArgumentException("Not a power of 2");
        } else {
            return result;
        }
    }

}
