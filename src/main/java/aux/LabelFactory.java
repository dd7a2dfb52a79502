/*
 * Checks name with Preconditions.checkNotNull under the label "name", then wraps it in a new
 * StringValue.
 */
package aux;

import kotlin.reflect.jvm.internal.impl.resolve.constants.StringValue;

public final class LabelFactory {
    public static final StringValue create(String name) {
        Preconditions.checkNotNull(name, "name");
        return new StringValue(name);
    }
}
