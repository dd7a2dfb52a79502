/*
 * Extends Readable with a getter that returns a Kotlin reflection class descriptor.
 */
package aux;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

public interface ProvidesSource extends Readable {
   ClassDescriptor getSource();
}
