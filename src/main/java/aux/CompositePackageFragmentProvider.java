/*
 * Combines several package fragment providers into one by asking each provider in list order and
 * merging the answers. Fragment lists are concatenated, while sub-package names are gathered into
 * a set.
 */
package aux;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import kotlin.collections.CollectionsKt___CollectionsKt;

public final class CompositePackageFragmentProvider implements PackageFragmentProvider {
    public final List<PackageFragmentProvider> providers;

    public CompositePackageFragmentProvider(List<? extends PackageFragmentProvider> providers) {
        Preconditions.checkNotNullParameter(providers, "providers");
        // The caller's list is stored as is, so later changes to it affect this provider.
        this.providers = (List<PackageFragmentProvider>) providers;
    }

    @Override
    public List<Member> getPackageFragments(FqName fqName) {
        Preconditions.checkNotNullParameter(fqName, "fqName");
        // Fragments are appended in provider order, and duplicates from different providers are
        // kept at this step.
        Collection arrayList = new ArrayList();
        for (PackageFragmentProvider packageFragments : this.providers) {
            arrayList.addAll(packageFragments.getPackageFragments(fqName));
        }
        return CollectionsKt___CollectionsKt.ˏ(arrayList);
    }

    @Override
    public Collection<FqName> getSubPackagesOf(FqName fqName, Mapper<? super Name, Boolean> nameFilter) {
        Preconditions.checkNotNullParameter(fqName, "fqName");
        Preconditions.checkNotNullParameter(nameFilter, "nameFilter");
        // The set drops names that several providers report and does not keep provider order.
        HashSet<FqName> hashSet = new HashSet<>();
        for (PackageFragmentProvider subPackagesOf : this.providers) {
            hashSet.addAll(subPackagesOf.getSubPackagesOf(fqName, nameFilter));
        }
        return hashSet;
    }
}
