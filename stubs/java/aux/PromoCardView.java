// Stand-in for a myTarget SDK internal (not served): a plain frame in place of the promo cards.
package aux;

import android.content.Context;
import android.os.Parcelable;
import android.widget.FrameLayout;

import java.util.List;

public class PromoCardView extends FrameLayout implements PromoCardSlider {
    public List<BannerItem> cards;
    public PromoCardSliderListener listener;

    public PromoCardView(Context context) {
        super(context);
    }

    public void setupCards(List<BannerItem> cards) {
        this.cards = cards;
    }

    @Override
    public void setPromoCardSliderListener(PromoCardSliderListener listener) {
        this.listener = listener;
    }

    @Override
    public void restoreState(Parcelable state) {
    }

    @Override
    public Parcelable getState() {
        return null;
    }

    @Override
    public void release() {
        listener = null;
    }

    @Override
    public int[] getVisibleCardNumbers() {
        return new int[0];
    }
}
