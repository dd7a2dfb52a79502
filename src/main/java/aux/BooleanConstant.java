/*
 * Wraps a Boolean as a Kotlin reflection constant value. Its type is not stored; it is looked up
 * on each call from the given module's built-in Boolean type.
 */
package aux;

import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;

public final class BooleanConstant extends ConstantValue<Boolean> {
   public BooleanConstant(boolean value) {
      super(value);
   }

   @Override
   public KotlinType getType(ModuleDescriptor module) {
      KotlinType booleanType = module.getBuiltIns().getBooleanType();
      return booleanType;
   }
}
