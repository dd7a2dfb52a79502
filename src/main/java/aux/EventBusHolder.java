package aux;

import de.greenrobot.event.EventBus;

/**
 * The process's one event bus (EventBus 2: subscribers name their handlers onEvent and onEventMainThread). Callers
 * reach it under four names.
 */
public final class EventBusHolder {
    private EventBusHolder() {
    }

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }

    public static EventBus getBus() {
        return getInstance();
    }

    public static EventBus getDefault() {
        return getInstance();
    }

    public static EventBus get() {
        return getInstance();
    }
}
