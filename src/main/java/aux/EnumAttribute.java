/*
 * Wraps an enum constant as a named attribute and exposes it through the Typed accessors: the
 * constant's declared name as an identifier and the ClassId of its enum type, resolved by
 * reflection.
 */
package aux;

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.name.ClassId;

public final class EnumAttribute extends Attribute implements Typed {
    public final Enum<?> constant;

    @Override
    public Name getEnumName() {
        // Uses name(), the declared identifier, so an overridden toString on the enum cannot
        // change the result.
        return Name.identifier(constant.name());
    }

    public EnumAttribute(Name name, Enum<?> constant) {
        super(name);
        Preconditions.checkNotNull(constant, "value");
        this.constant = constant;
    }

    @Override
    public ClassId getEnumClass() {
        Class<?> enumClass = this.constant.getClass();
        // Constants with their own body are anonymous subclasses; use the declaring enum
        if (!enumClass.isEnum()) {
            enumClass = enumClass.getEnclosingClass();
        }

        Preconditions.checkNotNullValue(enumClass, "enumClass");
        return ReflectClassUtilKt.getClassId(enumClass);
    }
}
