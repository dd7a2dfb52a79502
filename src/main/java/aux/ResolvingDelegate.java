/*
 * Forwards class lookups to a ClassResolver supplied through setResolver, which must run before
 * any resolve call.
 */
package aux;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass;

public final class ResolvingDelegate implements ResultFactory {

    /**
     * Stays null until setResolver or a direct assignment fills it.
     */
    public ClassResolver resolver;

    @Override
    public ClassDescriptor resolve(JavaClass javaClass) {
        Preconditions.checkNotNullParameter(javaClass, "javaClass");
        // Read once into a local so the null check and the call use the same instance.
        ClassResolver resolver2 = this.resolver;
        // The resolver must have been set before the first lookup.
        if (resolver2 == null) {
            Preconditions.throwNullParameter("resolver");
            throw null;
        }
        return resolver2.resolve(javaClass);
    }

    public final void setResolver(ClassResolver resolver2) {
        Preconditions.checkNotNullParameter(resolver2, "<set-?>");
        this.resolver = resolver2;
    }
}
