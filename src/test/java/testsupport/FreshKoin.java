package testsupport;

import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric creates the Application anew for each test in one process, while a device starts it once a process:
 * the Koin that the last test's ReaderApp started is stopped before the next one starts its own.
 */
public class FreshKoin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        GlobalContextExtKt.stopKoin();
    }
}
