package aux;

import java.util.concurrent.ConcurrentHashMap;
import org.koin.core.Koin;

public final class InstanceRegistry {

    public InstanceRegistry(Koin _koin) {
        // A null _koin is rejected before the map is created.
        Preconditions.checkNotNullParameter(_koin, "_koin");
        // the map is created but not kept
        new ConcurrentHashMap<>();
    }
}
