/*
 * Contract for resolving a Java class reference into its class descriptor.
 */
package aux;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass;

public interface ResultFactory {
    ClassDescriptor resolve(JavaClass ref);
}
