package aux;

import java.util.List;

/**
 * Substitution yields another TypeDescriptor, per the Substitutable type argument.
 */
public interface TypeDescriptor extends Classifier, DeclarationElement, MemberElement, Substitutable<TypeDescriptor> {
  boolean isNullableType();

  List<TypeParameterDescriptor> getArguments();
}
