// Stand-in for myTarget com.my.target.ads.MyTargetView (not served): a plain banner container whose
// listener the banner engine (aux.AdLoader) notifies.
package com.my.target.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class MyTargetView extends RelativeLayout {
    public interface MyTargetViewListener {
        void onLoad(MyTargetView view);

        void onNoAd(String reason, MyTargetView view);

        void onClick(MyTargetView view);
    }

    public MyTargetViewListener listener;

    public MyTargetView(Context context) {
        super(context);
    }

    public MyTargetViewListener getListener() {
        return listener;
    }
}
