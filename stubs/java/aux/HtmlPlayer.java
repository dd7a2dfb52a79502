// Stand-in for a myTarget SDK internal (not served): the player of an html banner.
package aux;

import android.content.Context;

public final class HtmlPlayer extends BannerPlayer {
    public HtmlPlayer(Context context) {
        super(context);
    }

    public static HtmlPlayer create(String adSize, Context context) {
        return new HtmlPlayer(context);
    }
}
