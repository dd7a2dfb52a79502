package aux;

import java.util.Collection;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;

public interface ContentGroup extends NamedBase, JavaElement
{
	FqName getRoot ();
	/**
	 * Predicate accepts any supertype of Name; selects class refs by name.
	 */
	Collection<JavaClass> filter (final Mapper<? super Name, Boolean> predicate);
	Collection<ContentGroup> getChildren ();
}
