/*
 * Combines the classifier, declaration, member and substitution contracts, and adds nullability
 * and the type's arguments as TypeParameterDescriptor entries.
 */
package aux;

import java.util.List;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;

public interface TypeDescriptor extends ClassifierDescriptor, DeclarationElement, MemberElement, Substitutable<TypeDescriptor> {
  boolean isNullableType();

  List<TypeParameterDescriptor> getArguments();
}
