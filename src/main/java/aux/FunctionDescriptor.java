package aux;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

public interface FunctionDescriptor extends BaseCallback {
	/**
	 * Override makes compilation fail if BaseCallback stops declaring this method.
	 */
	@Override
	KotlinType getReturnType();

	@Override
	List<TypeParameterDescriptor> getTypeParameters();

	DescriptorVisibility getVisibility();

	FunctionDescriptor substitute(TypeSubstitutor substitutor);

	boolean isSuspend();

	TypeDescriptor getExtensionReceiver();
}
