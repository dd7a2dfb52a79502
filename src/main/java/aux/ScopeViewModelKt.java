/*
 * Resolves a view model from a Koin Scope. The owner overload reads the owner's ViewModelStore,
 * packs it with the class and extras into ViewModelParameters, and delegates to the parameter
 * overload.
 */
package aux;

import org.koin.core.scope.Scope;

public final class ScopeViewModelKt {
    public static final <T extends ViewModelBound> T getViewModel(Scope scope, OwnerScope owner, ClassRef2<T> clazz, CreationExtras creationExtras, Provider<Extras> provider) {
        Preconditions.checkNotNullParameter(scope, "$this$getViewModel");
        Preconditions.checkNotNullParameter(owner, "owner");
        Preconditions.checkNotNullParameter(clazz, "clazz");
        ViewModelStore viewModelStore = owner.getViewModelStore();
        Preconditions.checkNotNullExpressionValue(viewModelStore, "owner.viewModelStore");
        // Only scope, owner and clazz are checked, so creationExtras and provider pass through
        // unchecked.
        return getViewModel(scope, new ViewModelParameters<>(clazz, creationExtras, provider, null, viewModelStore, null));
    }

    public static final <T extends ViewModelBound> T getViewModel(Scope scope, ViewModelParameters<T> viewModelParameters) {
        Preconditions.checkNotNullParameter(scope, "$this$getViewModel");
        Preconditions.checkNotNullParameter(viewModelParameters, "viewModelParameters");
        // The owner is resolved first, and that result is passed with the same parameters to
        // resolveViewModel.
        return ViewModelResolver.resolveViewModel(ViewModelResolver.resolveOwner(scope, viewModelParameters), viewModelParameters);
    }
}
