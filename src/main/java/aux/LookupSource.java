/*
 * Declares a lookup of members and qualifiers by name, with name sets for listing them, plus a
 * shared implementation that holds nothing.
 */
package aux;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public interface LookupSource {
  Collection<JavaMethod> findMembers(Name aName);

  Set<Name> getNames();

  Set<Name> getQualifierNames();

  TypedQualifier findQualifier(Name aQualifier);

  /**
   * Every query on this singleton returns an empty result or null, after it rejects a null name
   * where a name is taken.
   */
  final class EmptyLookupSource implements LookupSource {

    public static final EmptyLookupSource INSTANCE = new EmptyLookupSource();

    @Override
    public List<JavaMethod> findMembers(final Name name) {
      Preconditions.checkNotNull(name, "name");
      return CollectionsKt.emptyList();
    }

    @Override
    public Set<Name> getNames() {
      return SetsKt.emptySet();
    }

    @Override
    public TypedQualifier findQualifier(final Name name) {
      Preconditions.checkNotNull(name, "name");
      // Null means that no qualifier exists under this name.
      return null;
    }

    @Override
    public Set<Name> getQualifierNames() {
      return SetsKt.emptySet();
    }
  }
}
