/*
 * Declares type queries over type constructors, annotations and nullability. The nested class adds
 * static helpers that take the type system explicitly as a parameter and work through its
 * simple-type methods.
 */
package aux;

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;

public interface TypeSystem extends TypeSystemBase {
    PrimitiveType getPrimitiveType(TypeConstructorMarker constructor);

    boolean isNullable(TypeConstructorMarker constructor);

    KotlinType getNullableType(Annotated annotated);

    boolean hasAnnotation(KotlinType type, FqName fqName);

    KotlinType makeNotNullable(KotlinType type);

    Annotated asAnnotated(TypeConstructorMarker constructor);

    TypeArgument getTypeOf(TypeConstructorMarker constructor);

    boolean isFlexible(KotlinType type);

    boolean isPrimitiveType(TypeConstructorMarker constructor);

    KotlinType getDefaultType(KotlinType type);

    PrimitiveType getBuiltInType(TypeConstructorMarker constructor);

    // Default implementations of the interface's helper methods.
    public static final class Nullability {
        /**
         * Returns the receiver unchanged when it is not a simple type or when the nullable
         * conversion yields null; otherwise returns the nullable simple type.
         */
        public static KotlinType makeNullable(TypeSystem t, KotlinType receiver) {
           Preconditions.checkNotNullParameter(receiver, "$this$makeNullable");
           SimpleType simpleType = t.asSimpleType(receiver);
           if (simpleType != null) {
              SimpleType nullable = t.withNullability(simpleType, true);
              if (nullable != null) {
                 // Reassigning the parameter lets one return statement cover both outcomes.
                 receiver = nullable;
              }
           }

           return receiver;
        }

        public static boolean isMarkedNullable(TypeSystem t, KotlinType $this$isMarkedNullable) {
           Preconditions.checkNotNullParameter($this$isMarkedNullable, "$this$isMarkedNullable");
           // Any type that is not a simple type counts as not marked nullable.
           return $this$isMarkedNullable instanceof SimpleType && t.isMarkedNullable((SimpleType)$this$isMarkedNullable);
        }
    }
}
