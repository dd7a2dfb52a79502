package aux;

/**
 * Integer String parser that understands a leading "-" and the
 * "0x"/"0X"/"#" (hexadecimal) and "0" (octal) prefixes.
 * Returns the default value for null input.
 *
 * @see java.lang.Integer#parseInt(String, int)
 */
public class IntParser {

    public static final int parse(CharSequence str, int defValue) {
        if (str == null)
            return defValue;

        final String s = str.toString();
        final int len = s.length();

        int radix = 10;
        int sign;
        int i;

        if (s.charAt(0) == '-') {
            sign = -1;
            i = 1;
        } else {
            sign = 1;
            i = 0;
        }

        // A lone "0" or "-0" returns 0; any other leading 0 means octal, so "012" gives 10 and
        // "0x1F" gives 31.
        if (s.charAt(i) == '0') {
            if (i == len - 1) return 0;
            char ch = s.charAt(i + 1);
            if (ch != 'x' && ch != 'X') {
                radix = 8;
                i += 1;
            } else {
                i += 2;
                radix = 16;
            }
        } else if (s.charAt(i) == '#') {
            i += 1;
            radix = 16;
        }

        // The sign is applied after parsing the digits, so "-#10" gives -16.
        return Integer.parseInt(s.substring(i), radix) * sign;
    }
}
