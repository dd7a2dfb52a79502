/*
 * Lets an object build a TileHolder subtype after applying a TypeSubstitutor.
 */
package aux;

import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

public interface Substitutable<T extends TileHolder> {
	T substitute(TypeSubstitutor substitutor);
}
