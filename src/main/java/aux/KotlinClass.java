package aux;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass;
import kotlin.reflect.jvm.internal.impl.name.ClassId;

/** Looks up cached Kotlin classes by ClassId or by Java class; null when none. */
public interface KotlinClass {
    Cache lookup(ClassId classId);

    Cache lookup(JavaClass javaClass);

    interface Cache {
        KClassInfo getKClass();
    }
}
