/*
 * Declares a lookup from a fully qualified package name to a list of strings; the default
 * implementation returns an empty list for every name.
 */
package aux;

import java.util.List;

import kotlin.collections.CollectionsKt;

public interface PackageLookup {

    List<String> lookup(String packageFqName);

    final class Default implements PackageLookup {

        public static final PackageLookup.Default INSTANCE = new PackageLookup.Default();

        @Override
        public List<String> lookup(String packageFqName) {
            Preconditions.checkParameterIsNotNull(packageFqName, "packageFqName");
            return CollectionsKt.emptyList();
        }
    }
}
