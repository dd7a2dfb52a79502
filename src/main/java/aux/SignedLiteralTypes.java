/*
 * Lists a module's built-in signed integer types, as a static helper that takes the module as its
 * receiver parameter.
 */
package aux;

import java.util.Collection;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.collections.ArraysKt;

public final class SignedLiteralTypes {
   /**
    * Returns the Int, Long, Short and Byte types in that order. getBuiltIns is read again
    * before each one.
    */
   public static final Collection<KotlinType> allSignedLiteralTypes(ModuleDescriptor $this$allSignedLiteralTypes) {
      Preconditions.checkNotNullParameter($this$allSignedLiteralTypes, "$this$allSignedLiteralTypes");
      KotlinBuiltIns builtIns = $this$allSignedLiteralTypes.getBuiltIns();
      KotlinType intType = builtIns.getIntType();
      builtIns = $this$allSignedLiteralTypes.getBuiltIns();
      KotlinType longType = builtIns.getLongType();
      builtIns = $this$allSignedLiteralTypes.getBuiltIns();
      KotlinType shortType = builtIns.getShortType();
      builtIns = $this$allSignedLiteralTypes.getBuiltIns();
      KotlinType byteType = builtIns.getByteType();
      // asList wraps the new array as a fixed-size list, so callers can't add or remove elements,
      // and each call builds a fresh array.
      return ArraysKt.asList(new KotlinType[]{intType, longType, shortType, byteType});
   }
}
