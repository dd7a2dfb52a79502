/*
 * Concatenates an array of strings into one byte array, one byte per char, with the array sized to
 * the sum of the string lengths.
 */
package aux;

public final class ByteChunks {

    public static final byte[] toBytes(String[] aStrings) {
        Preconditions.checkNotNull(aStrings, "strings");

        // The lengths are summed first so the buffer is exact; a null element throws
        // NullPointerException here, before any byte is written.
        int aCapacityThatsAlsoBound = 0;
        for (String aString : aStrings) {
            aCapacityThatsAlsoBound += aString.length();
        }

        final byte[] aBuffer = new byte[aCapacityThatsAlsoBound];
        // Each char is narrowed to its low byte
        int aByteIndex = 0;
        for (int aCharIndex = 0, aStringIndex = 0; true; ++aStringIndex, aCharIndex = 0) {
            if (aStringIndex < aStrings.length) {
                final String aString = aStrings[aStringIndex];
                // An empty string gives -1, so the do-while is skipped; for "ab" it writes indices
                // 0 and 1, then stops because the index has reached 1.
                final int aStringLastIndexAsMagicNumber = aString.length() - 1;
                if (aStringLastIndexAsMagicNumber >= 0) {
                    do {
                        aBuffer[aByteIndex++] = (byte) aString.charAt(aCharIndex);
                    } while (aCharIndex++ != aStringLastIndexAsMagicNumber);
                }
            } else {
                break;
            }
        }
        // Every slot of the buffer must have been filled
        if (DebugFlags.DEBUG && aByteIndex != aCapacityThatsAlsoBound) {
            throw new AssertionError("Should have reached the end");
        }
        return aBuffer;
    }
}
