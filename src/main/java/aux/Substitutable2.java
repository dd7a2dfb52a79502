/*
 * A Declaration with a Readable value that a TypeSubstitutor can rewrite.
 */
package aux;

import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

public interface Substitutable2 extends Declaration {

    Readable getValue();

    Substitutable2 substitute(TypeSubstitutor substitutor);

}
