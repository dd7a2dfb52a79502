/*
 * Exposes a fixed coroutine context as a CoroutineScope; the context passed at construction is
 * stored once and returned on every request.
 */
package aux;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class CoroutineContextHolder implements CoroutineScope {
    public final CoroutineContext context;

    public CoroutineContextHolder(CoroutineContext coroutineContext) {
        Preconditions.checkNotNullParameter(coroutineContext, "context");
        this.context = coroutineContext;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        // The field is final, so every call returns the same instance.
        return this.context;
    }
}
