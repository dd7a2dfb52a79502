package aux;

import java.util.Collection;

/**
 * Single lookup by ClassId; package-wide lookups take an FqName.
 */
public interface DescriptorFinder
{
	ClassDescriptor findClass(ClassId classId);

	Collection<ClassDescriptor> findClasses(FqName sourcePkgName);

	boolean containsClass(FqName sourcePkgName, Name name);
}
