/*
 * A constant value with a null payload whose type is resolved on demand, from the given module's
 * built-ins, as the nullable Nothing type.
 */
package aux;

import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;

public final class NullableNothingTypeProvider extends ConstantValue<Void> {
   public NullableNothingTypeProvider() {
      // Stores null as the constant's value, so only the resolved type distinguishes it.
      super(null);
   }

   @Override
   public KotlinType getType(final ModuleDescriptor module) {
      Preconditions.checkNotNullParameter(module, "module");
      final KotlinType nullableNothingType = module.getBuiltIns().getNullableNothingType();
      Preconditions.checkNotNull(nullableNothingType, "module.builtIns.nullableNothingType");
      return nullableNothingType;
   }
}
