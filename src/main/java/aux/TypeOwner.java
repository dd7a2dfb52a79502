/*
 * Declares type parameters, a varargs flag, a return type, supertypes and an owner, plus
 * substitute, which produces another TypeOwner from an Options value.
 */
package aux;

import java.util.Collection;
import java.util.List;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public interface TypeOwner extends Marker3 {
    List<TypeParameterDescriptor> getParameters();

    boolean isVarArgs();

    TileRegistry getReturnType();

    TypeOwner substitute(Options options);

    Collection<KotlinType> getSupertypes();

    Owner getOwner();
}
