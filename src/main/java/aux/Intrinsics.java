/*
 * Forwards Kotlin-style equality and null checks to Preconditions. checkNotNullParameter,
 * checkParameterIsNotNull and the last method all call Preconditions.checkNotNullParameter, so
 * they behave alike.
 */
package aux;

/** Kotlin's null and equality checks under the name the Java files import; each is handed to Preconditions. */
public final class Intrinsics {
    /**
     * The constructor is private because the class is only a holder of static methods.
     */
    private Intrinsics() {
    }

    /**
     * The result comes only from Preconditions.areEqual, which also decides how nulls compare.
     */
    public static boolean areEqual(Object first, Object second) {
        return Preconditions.areEqual(first, second);
    }

    public static void checkNotNull(Object value) {
        Preconditions.checkNotNull(value);
    }

    public static void checkNotNull(Object value, String name) {
        Preconditions.checkNotNull(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Preconditions.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullParameter(Object value, String name) {
        Preconditions.checkNotNullParameter(value, name);
    }

    public static void checkParameterIsNotNull(Object value, String name) {
        Preconditions.checkNotNullParameter(value, name);
    }

    public static void ʾˆˆˆʾ(Object value, String name) {
        Preconditions.checkNotNullParameter(value, name);
    }
}
