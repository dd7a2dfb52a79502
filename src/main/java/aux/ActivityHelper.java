/*
 * Exposes one shared ActivityHelper through a nested holder class; prepare accepts an activity but
 * has an empty body.
 */
package aux;

import android.app.Activity;

public class ActivityHelper {
    public static class InstanceHolder {
        /**
         * Created once, when the JVM initializes InstanceHolder, and class initialization makes
         * that thread-safe.
         */
        public static final ActivityHelper INSTANCE = new ActivityHelper();

        public static ActivityHelper getInstance() {
            return INSTANCE;
        }
    }

    public static ActivityHelper getInstance() {
        return InstanceHolder.getInstance();
    }

    public void prepare(Activity activity) {}
}
