// Stand-in for a myTarget SDK internal (not served): base of the parsers that turn a server answer into an ad section.
package aux;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Deferred<T> {
    public abstract ItemList parse(String data, RequestInfo request, ItemList response, Config config, Context context);

    public JSONObject readJson(String data, Context context) {
        try {
            return new JSONObject(data);
        } catch (JSONException e) {
            return null;
        }
    }
}
