/*
 * Reads the platform line separator from the system property once, at class load; if the property
 * is absent, class initialization fails instead.
 */
package aux;

public final class LineSeparator {
    public static final String LINE_SEPARATOR;

    static {
        new LineSeparator();
    }

    static {
        String property = System.getProperty("line.separator");
        if (property != null) {
            LINE_SEPARATOR = property;
        } else {
            Preconditions.throwNpe();
            throw null;
        }
    }
}
