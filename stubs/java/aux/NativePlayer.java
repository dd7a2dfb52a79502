// Stand-in for a myTarget SDK internal (not served): the player of a native banner.
package aux;

import android.content.Context;

public final class NativePlayer extends BannerPlayer {
    public NativePlayer(Context context) {
        super(context);
    }

    public static NativePlayer create(String adSize, Context context) {
        return new NativePlayer(context);
    }
}
