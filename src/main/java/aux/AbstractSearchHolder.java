/*
 * Abstract base class whose Kotlin-marker constructor just delegates to the no-argument one.
 */
package aux;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class AbstractSearchHolder {

    public AbstractSearchHolder() {}

    public AbstractSearchHolder(DefaultConstructorMarker tag) {
        this();
    }
}
