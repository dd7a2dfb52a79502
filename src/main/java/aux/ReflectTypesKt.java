/*
 * Gets a KType's Java reflection Type by casting it to KTypeImpl; any other implementation throws
 * ClassCastException.
 */
package aux;

import java.lang.reflect.Type;

import kotlin.reflect.KType;

import kotlin.reflect.jvm.internal.KTypeImpl;

public final class ReflectTypesKt {
   public static final Type javaType(final KType $this$javaType) {
      Intrinsics.checkNotNull($this$javaType, "$this$javaType");
      return ((KTypeImpl)$this$javaType).getJavaType();
   }
}
