/*
 * Describes a function using Kotlin's reflection descriptor types, extending CallableDescriptor
 * with visibility, a suspend flag, an extension receiver and type substitution that yields another
 * FunctionDescriptor.
 */
package aux;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

public interface FunctionDescriptor extends CallableDescriptor {
	/**
	 * Override makes compilation fail if CallableDescriptor stops declaring this method.
	 */
	@Override
	KotlinType getReturnType();

	@Override
	List<TypeParameterDescriptor> getTypeParameters();

	DescriptorVisibility getVisibility();

	/**
	 * The return type is narrowed to FunctionDescriptor, so substituted results still expose this
	 * interface's extra members.
	 */
	FunctionDescriptor substitute(TypeSubstitutor substitutor);

	boolean isSuspend();

	TypeDescriptor getExtensionReceiver();
}
