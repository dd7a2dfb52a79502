package aux;

import kotlin.reflect.jvm.internal.impl.name.Name;

public interface HasName {
    /**
     * Returns the name as Name rather than as a String.
     */
    Name getName();
}
