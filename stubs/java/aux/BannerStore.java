// Stand-in for a myTarget SDK internal (not served): fills a banner from its JSON; the stand-in copies only its id.
package aux;

import android.content.Context;

import org.json.JSONObject;

public class BannerStore {
    public static BannerStore getStore(RequestInfo request, Config config, Context context) {
        return new BannerStore();
    }

    public void fill(JSONObject json, BannerItem item) {
        item.key = json.optString("id");
    }
}
