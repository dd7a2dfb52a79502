package aux;

/**
 * Cantor pairing: maps 2 numbers onto 1 number and back again.
 */
@SuppressWarnings("unused")
public class CantorPairing {

    /**
     * Pair 2 numbers into 1 number
     * @param key1 1st key
     * @param key2 2nd key
     * @return New number in which both old numbers are paired
     */
    public static long pair(final long key1, final long key2) {

        // For example, pair(1, 2) = 3 * 4 / 2 + 2 = 8.
        return (key1 + key2) * (1 + key1 + key2) / 2 + key2;
    }

    /**
     * Unpair a number into the 2 numbers it was paired from, in the order they were paired.
     * If the given array is null or too short, a new local array is used and the result is not visible to the caller.
     * @param key Number to unpair
     * @param out Out (2 numbers long) array of unpaired numbers
     */
    public static void unpair(final long key, long[] out) {

        if (out == null || out.length < 2) {

            out = new long[2];
        }

        // w is the diagonal, key1 + key2. For key 8, sqrt(65) - 1 floors to 7, and halving and
        // truncating gives 3.
        final int w = (int)(Math.floor(Math.sqrt(8L * key + 1L) - 1.0d) / 2.0d);

        // t is the key's step along that diagonal: 8 - 6 = 2, so out becomes {1, 2}.
        final int t = (int)(key - (w * w + w) / 2);

        out[0] = w - t;
        out[1] = t;
    }
}
