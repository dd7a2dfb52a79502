/*
 * Creates the main coroutine dispatcher through a factory; any Throwable thrown during creation
 * becomes a MissingMainDispatcher holding the error and the factory's hint, so creation failures
 * yield a dispatcher rather than an exception.
 */
package aux;

import java.util.List;

import kotlinx.coroutines.internal.MainDispatcherFactory;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class MainDispatcherLoaderKt {
    public static final MainCoroutineDispatcher tryCreateDispatcher(MainDispatcherFactory mainDispatcherFactory, List<? extends MainDispatcherFactory> factories) {
        // Null arguments fail here, before the try, so they are not wrapped.
        Preconditions.checkParameterIsNotNull(mainDispatcherFactory, "$this$tryCreateDispatcher");
        Preconditions.checkParameterIsNotNull(factories, "factories");

        MainCoroutineDispatcher dispatcher;
        try {
            dispatcher = mainDispatcherFactory.createDispatcher(factories);
        } catch (Throwable e) {
            // Fall back to a placeholder dispatcher that reports the failure and the factory's hint
            dispatcher = new MissingMainDispatcher(e, mainDispatcherFactory.hintOnError());
        }

        return dispatcher;
    }
}
