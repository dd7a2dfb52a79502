/*
 * Wraps a reflected Field as a typed property that is read-only only for enum constants, is never
 * nullable, and takes its TypeToken2 from the field's generic type.
 */
package aux;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

public final class ReflectedField extends AbstractProperty implements TypedQualifier {
    public final Field member;

    public ReflectedField(Field member) {
        super();
        this.member = member;
    }

    @Override
    public Field getField() {
        return member;
    }

    @Override
    public boolean isReadOnly() { return getField().isEnumConstant(); }

    @Override
    public TypeToken2 getType() {
        TypeToken2.TypeFactory factory = TypeToken2.FACTORY;
        // The generic type keeps type arguments, for example List<String> rather than the raw
        // List.
        Type type = getField().getGenericType();
        return factory.create(type);
    }

    @Override
    public boolean isNullable() { return false; }
}
