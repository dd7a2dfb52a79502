package aux;

import java.util.Collection;
import java.util.List;

public interface TypeOwner extends Marker3 {
    List<TypeParameterDescriptor> getParameters();

    boolean isVarArgs();

    TileRegistry getReturnType();

    /**
     * Returns a TypeOwner, so substitutions can be chained.
     */
    TypeOwner substitute(Options options);

    Collection<KotlinType> getSupertypes();

    Owner getOwner();
}
