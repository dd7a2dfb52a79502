package aux;

import java.util.concurrent.ConcurrentHashMap;

public final class InstanceRegistry {

    public InstanceRegistry(StoreOwner _koin) {
        // A null _koin is rejected before the map is created.
        Preconditions.checkNotNullParameter(_koin, "_koin");
        // the map is created but not kept
        new ConcurrentHashMap<>();
    }
}
