/*
 * Immutable pair of a Kotlin type and a boolean flag. The constructor rejects a null type; the
 * getters return the same values as the public final fields.
 */
package aux;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public final class TypeFlag {

    public final KotlinType type;
    public final boolean flag;

    public TypeFlag(KotlinType type, boolean flag) {
        Preconditions.checkNotNull(type, "type");
        this.type = type;
        this.flag = flag;
    }

    public final KotlinType getType() {
        return this.type;
    }

    public final boolean isFlag() {
        return this.flag;
    }
}
