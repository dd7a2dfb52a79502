/*
 * Declares a function descriptor that returns its original form or a form rewritten by a
 * TypeSubstitutor.
 */
package aux;

import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

public interface SubstitutableType extends FunctionDescriptor {

    SubstitutableType getOriginal();

    SubstitutableType substitute(TypeSubstitutor substitutor);
}
