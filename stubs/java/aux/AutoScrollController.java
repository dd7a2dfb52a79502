// Stand-in for a myTarget SDK internal (not served): no scrolling, it only keeps its running flag and media view.
package aux;

import android.view.View;

import com.my.target.nativeads.views.MediaAdView;

public class AutoScrollController {
    public interface AutoScrollListener {
    }

    public boolean running;
    public AutoScrollListener listener;
    public View.OnClickListener clickListener;
    public MediaAdView mediaAdView;

    public AutoScrollController(AdData adData, BannerList<BannerItem> bannerList, BannerItem bannerItem) {
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public void pause() {
        running = false;
    }

    public void setListener(AutoScrollListener listener) {
        this.listener = listener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void attach(MediaAdView mediaAdView) {
        this.mediaAdView = mediaAdView;
    }
}
