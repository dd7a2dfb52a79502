// Stand-in for a myTarget SDK internal (not served): the view a banner player shows, sized by the engine.
package aux;

import android.content.Context;
import android.widget.FrameLayout;

public class BannerAdView extends FrameLayout {
    public int width;
    public int height;
    public boolean flexibleWidth;
    public int maxWidth;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setFlexibleWidth(boolean flexibleWidth) {
        this.flexibleWidth = flexibleWidth;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }
}
