import melsavo.Triple;
import melsavo.formatting.IntegerFormatting;
import melsavo.math.Rational;

/**
 * A few of the library's purposes. Run after the build with
 * java -cp target/classes examples/Example.java
 */
public class Example {
    public static void main(String[] args) {
        System.out.println("1/6 + 1/4 = " + Rational.SIXTH.add(Rational.QUARTER));
        System.out.println("(1, a, 2.0) rotated right = " + new Triple<>(1, "a", 2.0).rotateRight());
        System.out.println("1994 in Roman numerals = " + IntegerFormatting.toRoman(1994));
    }
}
