package aux;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

import java.util.Collection;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.name.ClassId;

/**
 * Single lookup by ClassId; package-wide lookups take an FqName.
 */
public interface DescriptorFinder
{
	ClassDescriptor findClass(ClassId classId);

	Collection<ClassDescriptor> findClasses(FqName sourcePkgName);

	boolean containsClass(FqName sourcePkgName, Name name);
}
