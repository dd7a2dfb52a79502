// Stand-in for a myTarget SDK internal (not served): the player of an mraid banner.
package aux;

import android.content.Context;

import com.my.target.ads.MyTargetView;

public final class MraidPlayer extends BannerPlayer {
    public MraidPlayer(Context context) {
        super(context);
    }

    public static MraidPlayer create(MyTargetView view) {
        return new MraidPlayer(view.getContext());
    }
}
