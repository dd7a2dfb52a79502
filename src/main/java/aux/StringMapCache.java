/*
 * Holds a string-to-string map whose methods all lock on the instance; put skips empty keys and
 * turns a null value into a removal, and copyTo adds every entry to a caller's map.
 */
package aux;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class StringMapCache {
    public final Map<String, String> cache = new HashMap<>();

    public synchronized void clear() {
        cache.clear();
    }

    public synchronized Map<String, String> getMap() {
        return cache;
    }

    /**
     * Returns false for a null or empty key, and for a null value whose key was absent.
     */
    public synchronized boolean put(String theKey, String theValue) {
        if (!TextUtils.isEmpty(theKey)) {
            // A null value removes the key instead of storing it
            if (theValue == null) {
                return remove(theKey);
            } else {
                cache.put(theKey, theValue);
                return true;
            }
        }
        return false;
    }

    public synchronized boolean remove(String theKey) {
        if (cache.containsKey(theKey)) {
            cache.remove(theKey);
            return true;
        }
        return false;
    }

    public synchronized void copyTo(Map<String, String> theTarget) {
        theTarget.putAll(cache);
    }
}
