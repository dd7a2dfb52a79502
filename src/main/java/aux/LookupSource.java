package aux;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public interface LookupSource {
  Collection<JavaMethod> findMembers(ItemName aName);

  Set<ItemName> getNames();

  Set<ItemName> getQualifierNames();

  TypedQualifier findQualifier(ItemName aQualifier);

  /**
   * Shared lookup source that never finds anything; null names are still rejected, matching the
   * argument checks of real sources.
   */
  final class EmptyLookupSource implements LookupSource {

    public static final EmptyLookupSource INSTANCE = new EmptyLookupSource();

    @Override
    public List<JavaMethod> findMembers(final ItemName name) {
      ParameterChecks.checkNotNull(name, "name");
      return ListFunctions.emptyList();
    }

    @Override
    public Set<ItemName> getNames() {
      return SetFunctions.emptySet();
    }

    @Override
    public TypedQualifier findQualifier(final ItemName name) {
      ParameterChecks.checkNotNull(name, "name");
      // Callers must handle a null qualifier here.
      return null;
    }

    @Override
    public Set<ItemName> getQualifierNames() {
      return SetFunctions.emptySet();
    }
  }
}
