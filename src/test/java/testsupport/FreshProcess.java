package testsupport;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;

import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric creates the Application anew for each test in one process, while a device starts it once a process:
 * before the next test's ReaderApp starts, the last test's Koin is stopped and its event bus, with the screens and
 * services still registered on it, is let go, as a new process would have neither.
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        GlobalContextExtKt.stopKoin();
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
