package aux;

import android.content.Context;
import android.content.Intent;

/**
 * Builds the intent that leads back to the home (main) screen.
 */
public final class NavigationHelper {
    private NavigationHelper() {
    }

    public static Intent createHomeIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }
}
