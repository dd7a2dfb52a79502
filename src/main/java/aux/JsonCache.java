/*
 * Holds JSONObject values by string key in one static ConcurrentHashMap; get yields null when
 * absent, null keys or values throw.
 */
package aux;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class JsonCache {
    public static final ConcurrentHashMap<String, JSONObject> cache = new ConcurrentHashMap<>();

    public static JSONObject get(String key) {
        return cache.get(key);
    }

    public static void put(String key, JSONObject data) {
        cache.put(key, data);
    }
}
