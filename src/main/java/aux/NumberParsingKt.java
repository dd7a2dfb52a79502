/*
 * Parses strings into Float or Double, returning null rather than throwing when the text fails the
 * shared FloatFormatRegex check or parsing.
 */
package aux;

public class NumberParsingKt extends NumberSupport {
    public static final Float toFloatOrNull(String value) {
        Preconditions.checkNotNullParameter(value, "$this$toFloatOrNull");
        Float result = null;

        try {
            // Only strings matching the pattern reach parseFloat; a NumberFormatException still
            // leaves result null.
            if (FloatFormatRegex.value.matches(value)) {
                result = Float.parseFloat(value);
            }
        } catch (NumberFormatException e) {
            // not a valid number; null is returned
        }

        return result;
    }

    public static final Double toDoubleOrNull(String value) {
        Preconditions.checkNotNullParameter(value, "$this$toDoubleOrNull");
        Double result = null;

        try {
            // Same gate as toFloatOrNull, parsed at double precision.
            if (FloatFormatRegex.value.matches(value)) {
                result = Double.parseDouble(value);
            }
        } catch (NumberFormatException e) {
            // not a valid number; null is returned
        }

        return result;
    }
}
