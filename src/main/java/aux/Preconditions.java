/*
 * Static pass-throughs to kotlin.jvm.internal.Intrinsics under several names. The two equality
 * methods use areEqual, the expression-value checks use checkNotNullExpressionValue, and the
 * parameter checks use checkNotNullParameter. The throw helpers raise Intrinsics'
 * NullPointerException or its uninitialized-property exception. Names that share a target behave
 * the same.
 */
package aux;

import kotlin.jvm.internal.Intrinsics;

/** The null and equality checks that code written from Kotlin makes, handed to Kotlin's own Intrinsics. */
public final class Preconditions {
    private Preconditions() {
    }

    public static boolean areEqual(Object first, Object second) {
        // Null-safe: two nulls are equal, and otherwise first.equals(second) decides.
        return Intrinsics.areEqual(first, second);
    }

    public static boolean equal(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNull(Object value, String name) {
        // This two-argument form goes through the expression-value check, while the one-argument
        // form uses checkNotNull.
        Intrinsics.checkNotNullExpressionValue(value, name);
    }

    public static void checkPresent(Object value, String name) {
        Intrinsics.checkNotNullExpressionValue(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionValueIsNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkValueNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullFile(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullParameter(Object value, String name) {
        // A null value throws at once with the parameter name in the message; a non-null value
        // returns with no effect.
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameterIsNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullParam(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void throwNpe() {
        Intrinsics.throwNpe();
    }

    public static void throwNullParameter(String name) {
        // Passing null makes the parameter check throw, so this never returns normally.
        Intrinsics.checkNotNullParameter(null, name);
    }

    public static void throwUninitialized() {
        // Uses the fixed name "lateinit property" in place of a name given by the caller.
        Intrinsics.throwUninitializedPropertyAccessException("lateinit property");
    }

    public static void throwUninitializedPropertyAccessException(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }
}
