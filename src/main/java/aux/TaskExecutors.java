/*
 * Hands out one process-wide cached thread pool, which starts threads on demand and reuses idle
 * ones.
 */
package aux;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Shared background executor for deferred work.
 */
public final class TaskExecutors {
    private static final Executor EXECUTOR = Executors.newCachedThreadPool();

    public static Executor executor() {
        return EXECUTOR;
    }
}
