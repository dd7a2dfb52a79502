package aux;

import android.content.Context;
import android.util.Log;

/**
 * Reports a native library that System.loadLibrary could not load.
 */
public final class NativeLoader {
    public static void reportLoadFailure(Context context, String libraryName) {
        Log.e("NativeLoader", "cannot load native library " + libraryName
                + (context != null ? " for " + context.getPackageName() : ""));
    }
}
