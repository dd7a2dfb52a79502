package aux;

import java.util.Collection;

public interface ContentGroup extends NamedBase, FeedSource
{
	FqName getRoot ();
	/**
	 * Predicate accepts any supertype of ItemName; selects class refs by name.
	 */
	Collection<ClassRef> filter (final Mapper<? super ItemName, Boolean> predicate);
	Collection<ContentGroup> getChildren ();
}
