/*
 * Extends TileHolder with a refresh call, a policy getter and a KotlinType config getter.
 */
package aux;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public interface TileRegistry extends TileHolder {

    TileRegistry refresh();

    TypeOwner getPolicy();

    KotlinType getConfig();
}
