package aux;

import kotlin.coroutines.CoroutineContext;

/**
 * Holds one fixed context; getCoroutineContext always returns the instance given at construction.
 */
public final class CoroutineContextHolder implements CoroutineContextProvider {
    public final CoroutineContext context;

    public CoroutineContextHolder(CoroutineContext coroutineContext) {
        ParameterChecks.checkNotNullParameter(coroutineContext, "context");
        this.context = coroutineContext;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.context;
    }
}
