package aux;

/** The kind bits a {@link Token} can carry in an int. */
public class TokenFlags {
    public static class Bits {
        /** Every bit of the int. */
        public static int bitsAll() {
            return ~0;
        }

        /** The lowest bit. */
        public static int bitsLow() {
            return 1;
        }

        /** The highest (sign) bit. */
        public static int bitsHigh() {
            return Integer.MIN_VALUE;
        }
    }
}
