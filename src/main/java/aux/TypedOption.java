/*
 * Holds a Kotlin type with a position and an enabled flag, all fixed at construction; the type is
 * checked to be non-null.
 */
package aux;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public class TypedOption {
    public final KotlinType type;
    public final int position;
    public final boolean enabled;

    public TypedOption(KotlinType type, int position, boolean enabled) {
        Preconditions.checkNotNull(type, "type");
        this.type = type;
        this.position = position;
        this.enabled = enabled;
    }

    /**
     * Reads through the overridable getType, so a subclass override applies here too; returns null
     * whenever the option is disabled.
     */
    public final KotlinType getTypeIfEnabled() {
        KotlinType currentType = getType();
        return !enabled ? null : currentType;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public KotlinType getType() {
        return type;
    }

    public final int getPosition() {
        return position;
    }
}
