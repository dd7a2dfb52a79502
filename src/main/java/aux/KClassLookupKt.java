/*
 * Two overloads look up a Kotlin class entry by ClassId or by JavaClass, reject null arguments,
 * and return the found entry's KClassInfo.
 */
package aux;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass;

public final class KClassLookupKt {
   public static final KClassInfo findKotlinClass(KotlinClass $this$findKotlinClass, ClassId classId) {
      Preconditions.checkNotNull($this$findKotlinClass, "$this$findKotlinClass");
      Preconditions.checkNotNull(classId, "classId");
      KotlinClass.Cache cache = $this$findKotlinClass.lookup(classId);
      // A null from lookup becomes a null result rather than an exception.
      return cache != null ? cache.getKClass() : null;
   }

   public static final KClassInfo findKotlinClass(KotlinClass $this$findKotlinClass, JavaClass javaClass) {
      Preconditions.checkNotNull($this$findKotlinClass, "$this$findKotlinClass");
      Preconditions.checkNotNull(javaClass, "javaClass");
      KotlinClass.Cache cache = $this$findKotlinClass.lookup(javaClass);
      return cache != null ? cache.getKClass() : null;
   }
}
