/*
 * Wraps a reflective Type so that two tokens are equal and hash alike whenever their underlying
 * types are equal, and supplies a factory that picks a token subclass from the kind of Type given.
 */
package aux;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

public abstract class TypeToken2 implements ContentType {

    public static final TypeFactory FACTORY = new TypeFactory();

    public abstract Type getType();

    @Override
    public boolean equals(final Object obj) {
        return obj instanceof TypeToken2 && Preconditions.equal(getType(), ((TypeToken2) obj).getType());
    }

    @Override
    public int hashCode() {
        return getType().hashCode();
    }

    @Override
    public String toString() {
        return getClass().getName() + ": " + getType();
    }

    public static final class TypeFactory {
        public final TypeToken2 create(final Type value) {
            Preconditions.checkNotNull(value, "type");
            if ((value instanceof Class && ((Class<?>) value).isPrimitive())) {
                return new PrimitiveTypeToken((Class<?>) value);
            }
            // Arrays, whether generic array types or array classes, are checked before wildcards;
            // any remaining type, including ordinary classes, becomes an object token.
            return (value instanceof GenericArrayType || (value instanceof Class && ((Class<?>) value).isArray())) ? new ArrayTypeToken(value) : (value instanceof WildcardType) ? new WildcardTypeToken((WildcardType) value) : new ObjectTypeToken(value);
        }
    }
}
