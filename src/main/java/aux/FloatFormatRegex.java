/*
 * Holds a Kotlin Regex, built once when the class loads, for the text forms Double.parseDouble
 * accepts, including leading and trailing whitespace or control characters.
 */
package aux;

import kotlin.text.Regex;

/** The text forms Float/Double.parseDouble accept (the grammar given in Double.valueOf). */
public final class FloatFormatRegex {
    public static final Regex value;

    static {
        String digits = "(\\p{Digit}+)";
        String hexDigits = "(\\p{XDigit}+)";
        String exp = "[eE][+-]?" + digits;
        // Hex forms need a p exponent. For example, both "1.5e3f" and "0x1p4" match.
        value = new Regex("[\\x00-\\x20]*[+-]?(NaN|Infinity|(((" + digits + "(\\.)?(" + digits + "?)(" + exp + ")?)|"
                + "(\\.(" + digits + ")(" + exp + ")?)|"
                + "(((0[xX]" + hexDigits + "(\\.)?)|(0[xX]" + hexDigits + "?(\\.)" + hexDigits + "))[pP][+-]?" + digits + "))"
                + "[fFdD]?))[\\x00-\\x20]*");
    }
}
