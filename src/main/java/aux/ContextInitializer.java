/*
 * Checks that the Android Context passed to initialize is not null, nothing more.
 */
package aux;

import android.content.Context;

public final class ContextInitializer {
    public final void initialize(Context ctx) {
        Preconditions.checkNotNull(ctx, "ctx");
    }
}
