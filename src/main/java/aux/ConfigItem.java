/*
 * Declares a configuration item as a TypedReaction with constness, activity, visibility and
 * source-value queries.
 */
package aux;

import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue;

public interface ConfigItem extends TypedReaction {

    boolean isConst();

    boolean isActive();

    ConstantValue<?> getSource();

    boolean isVisible();
}
