package aux;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;

/**
 * Declares no members; only a separate type over CallableDescriptor.
 */
public interface EditionCallback extends CallableDescriptor {
}
