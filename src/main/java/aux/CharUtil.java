/*
 * Static character helpers: a broad whitespace test, digit parsing by radix, and radix validation
 * against the inclusive range 2 to 36.
 */
package aux;

import kotlin.ranges.IntRange;

public class CharUtil {
    public static final boolean isSpace(char c) {
        // Java whitespace or Unicode space characters, so a no-break space also counts.
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    public static final int digit(char c, int radix) {
        return Character.digit((int)c, radix);
    }

    public static final int checkRadix(int radix) {
        // Radix 37 throws here; radix 10 comes back unchanged.
        if (!(2 <= radix ? 36 >= radix : false)) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range " + new IntRange(2, 36));
        } else {
            return radix;
        }
    }
}
