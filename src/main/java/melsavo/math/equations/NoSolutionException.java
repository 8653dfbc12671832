/*
 * Unchecked ArithmeticException raised when an equation has no solution of the requested kind.
 */
package melsavo.math.equations;

public class NoSolutionException extends ArithmeticException {

    public static final long serialVersionUID = 9217654937L;

    public NoSolutionException(String s) {
        super(s);
    }
}
