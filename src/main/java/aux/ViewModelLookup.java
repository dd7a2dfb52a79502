/*
 * Gets a typed view model through ViewModelResolver. It checks the three required arguments, then
 * passes the owner's view-model store along with the scope, class, extras and provider.
 */
package aux;

public final class ViewModelLookup {
    
    public static final <T extends ViewModelBound> T getViewModel(StoreOwner $this$getViewModel, 
                                                                  OwnerScope owner, 
                                                                  ClassRef2<T> clazz,
                                                                  CreationExtras extras,
                                                                  Provider<Extras> extrasProvider) {
        // Each required argument goes to Preconditions.checkNotNullParameter together with its
        // name; extras and extrasProvider are not passed there.
        Preconditions.checkNotNullParameter($this$getViewModel, "$this$getViewModel");
        Preconditions.checkNotNullParameter(owner, "owner");
        Preconditions.checkNotNullParameter(clazz, "clazz");
        // The store is reached through getStore().getViewModelStore() on the receiver before
        // resolution.
        return ViewModelResolver.create($this$getViewModel.getStore().getViewModelStore(), owner, clazz, extras, extrasProvider);
    }

}
