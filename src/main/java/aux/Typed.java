package aux;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;

/** An enum value: its entry name and its enum class. */
public interface Typed {
    Name getEnumName();

    ClassId getEnumClass();
}
