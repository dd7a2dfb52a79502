package aux;

import kotlin.reflect.jvm.internal.impl.name.Name;

/** Throws a null pointer exception when any method is called. */

public class ThrowingStub<T> {
    public void fail() {
        // throw null itself raises NullPointerException, so nothing needs constructing.
        throw null;
    }
    public void stop() {
        throw null;
    }
    /**
     * Arguments are never read before the throw.
     */
    public void put(Name name, T value) {
        throw null;
    }
    public void set(T t) {
        throw null;
    }
}
