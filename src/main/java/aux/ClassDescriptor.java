package aux;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

public abstract interface ClassDescriptor
		extends ClassifierDescriptor, TypeDescriptor
{
	@Override
	public abstract
	Visibility getVisibility();

	public abstract
	boolean isInline();

	public abstract
	MemberScope getMemberScope();

	public abstract
	MemberScope getStaticScope();

	public abstract
	boolean isFun();

	public abstract
	CompanionDescriptor getCompanionObjectDescriptor();

	public abstract
	ClassKind getKind();

	public abstract
	SubstitutableType getConstructor();

	@Override
	public abstract
	DataTarget getSource();

	public abstract
	ClassDescriptor getOriginal();

	/**
	 * Unlike getMemberScope, this takes a TypeSubstitution, so the scope returned can differ per
	 * substitution passed.
	 */
	public abstract
	MemberScope getSubstitutedMemberScope(TypeSubstitution substitution);

	@Override
	public abstract
	Modality getModality();

	public abstract
	Collection<SubstitutableType> getConstructors();

	public abstract
	ClassDescriptor getUnderlyingClass();

	@Override
	public abstract
	Delegate getConfig();

	@Override
	public abstract
	List<TypeParameterDescriptor> getArguments();

	public abstract
	MemberScope getInnerClassesScope();

	public abstract
	boolean isExternal();

	public abstract
	Collection<ClassDescriptor> getSealedSubclasses();
}
