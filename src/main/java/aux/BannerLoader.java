/*
 * Turns a JSON payload into banner items: it reads the JSON, takes the object under the configured
 * key, and fills a new BannerItem through a BannerStore for each leading entry of its banners
 * array, adding each to the given or a new ItemCache. A missing or empty step returns null.
 */
package aux;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BannerLoader extends Deferred {

    @Override
    public final ItemList parse(String data, RequestInfo adRequest, ItemList response, Config config,
                                  Context context) {
        // A null response is allowed and created below; any type other than ItemCache throws
        // ClassCastException.
        ItemCache bnrs = (ItemCache) response;
        JSONObject json = readJson(data, context);
        if (json == null) {
            return null;
        }
        json = json.optJSONObject(config.getKey());
        if (json == null) {
            return null;
        }
        JSONArray banners = json.optJSONArray("banners");
        if (banners == null) {
            return null;
        }
        // An empty array returns null even when the caller passed a filled response.
        if (banners.length() == 0) {
            return null;
        }
        if (bnrs == null) {
            bnrs = ItemCache.create();
        }
        BannerStore store = BannerStore.getStore(adRequest, config, context);
        // Configured count, capped at the number of banners; falls back to one when not set.
        int count = 0;
        int cfgCount = config.getBannerCount();
        int bnrsCount = banners.length();
        // For example, cfgCount 5 with 3 banners gives 3, and zero or negative gives 1.
        if (cfgCount > 0) {
            if (cfgCount > bnrsCount) {
                count = bnrsCount;
            } else {
                count = cfgCount;
            }
        } else {
            count = 1;
        }
        for (int pos = 0; pos < count; pos++) {
            JSONObject banner = banners.optJSONObject(pos);
            // Non-object entries are skipped but still use up a slot of count.
            if (banner != null) {
                BannerItem bi = BannerItem.create();
                store.fill(banner, bi);
                bnrs.add(bi);
            }
        }
        // Counts items the caller passed in too, so a prior non-empty response is returned even if
        // no banner was added.
        if (bnrs.size() > 0) {
            return bnrs;
        }
        return null;
    }

    public static Deferred<ItemCache> create() {
        return new BannerLoader();
    }

}
