// Stand-in for a myTarget SDK internal (not served): base of the filters a loaded ad section passes through.
package aux;

import android.content.Context;

public abstract class Encoder<T> {
    public abstract ItemList filter(ItemList input, BannerCallback banner, Context context);
}
