/*
 * Gives each annotation argument its Name, read back through getName; the subclass made for a
 * value decides how the value itself is held.
 */
package aux;

import kotlin.reflect.jvm.internal.impl.name.Name;

/** A named annotation argument; Companion.value picks the kind from the value. */
public abstract class Attribute implements NamedEntity {
    public static final Companion Companion = new Companion();

    public final Name name;

    public Attribute(Name name) {
        this.name = name;
    }

    public Name getName() {
        return name;
    }

    public static final class Companion {
        /**
         * Checks Enum, then Class, then Object[]. Anything else, including null and primitive
         * arrays such as int[] (which are not Object[]), becomes a ValueWrapper.
         */
        public Attribute value(Object value, Name name) {
            if (value instanceof Enum) {
                return new EnumAttribute(name, (Enum<?>) value);
            }
            if (value instanceof Class) {
                return new ClassReference(name, (Class<?>) value);
            }
            if (value instanceof Object[]) {
                return new ValueArrayItems(name, (Object[]) value);
            }
            return new ValueWrapper(name, value);
        }
    }
}
