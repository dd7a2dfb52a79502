/*
 * Register overloads discard their arguments; getTag always yields null.
 */
package aux;

import android.content.Context;

public class ContextUtil {

    public static synchronized void register(Context context) {}

    public static synchronized void register(Context context, String taskName) {}

    public static String getTag() {
        String tag;
        // Same class lock the synchronized register overloads hold.
        synchronized (ContextUtil.class) {
            tag = null;
        }
        return tag;
    }
}
