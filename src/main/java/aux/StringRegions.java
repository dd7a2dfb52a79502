/*
 * Compares a region of one CharSequence with a region of another, with an option to ignore case.
 * When both arguments are Strings, the check is handed to String.regionMatches. Otherwise it walks
 * both regions char by char.
 */
package aux;

public class StringRegions {
    
    public static boolean regionMatches(CharSequence sequence, 
                                      boolean ignoreCase, 
                                      int thisOffset, 
                                      CharSequence other,
                                      int otherOffset, 
                                      int length) {
        if (sequence instanceof String && other instanceof String)
            return ((String) sequence).regionMatches(ignoreCase, thisOffset, 
                                                       (String) other, otherOffset, length);
        // Post-decrement runs the body exactly length times, and a length of zero or less returns
        // true without reading any chars. Offsets past either end make charAt throw instead of
        // returning false.
        while (length-->0) {
            char thisChar = sequence.charAt(thisOffset++);
            char otherChar = other.charAt(otherOffset++);
            if (thisChar == otherChar)
                continue;
            // Both upper- and lower-case forms are compared. For example, "Hello" and a
            // StringBuilder "HELLO" over length 5 match when ignoreCase is true.
            if (!ignoreCase)
                return false;
            else if (Character.toUpperCase(thisChar) == Character.toUpperCase(otherChar)
                    || Character.toLowerCase(thisChar) == Character.toLowerCase(otherChar))
                continue;
            else
                return false;
        }
        return true;
    }
    
}
