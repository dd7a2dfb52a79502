/*
 * Resolves a class by its qualified name through the given loader, yielding null instead of an
 * exception when the loader cannot find it.
 */
package aux;

public final class ClassLoadersKt {
    public static final Class<?> tryLoadClass(final ClassLoader receiver$0, final String fqName) {
        Preconditions.checkParameterIsNotNull(receiver$0, "$this$tryLoadClass");
        Preconditions.checkParameterIsNotNull(fqName, "fqName");

        Class<?> result = null;
        try {
            // Passing false loads the class without running its static initializers.
            result = Class.forName(fqName, false, receiver$0);
        } catch (final ClassNotFoundException ignored) {
            // class not found: null is returned
        }
        return result;
    }
}
