// Stand-in for a myTarget SDK internal (not served): the filter of a banner queue; the stand-in lets every section through.
package aux;

import android.content.Context;

public final class Encoders {
    public static Encoder<ItemCache> create() {
        return new Encoder<ItemCache>() {
            @Override
            public ItemList filter(ItemList input, BannerCallback banner, Context context) {
                return input;
            }
        };
    }
}
