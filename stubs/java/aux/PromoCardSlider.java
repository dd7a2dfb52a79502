// Stand-in for a myTarget SDK internal (not served): a slider of promo cards.
package aux;

import android.os.Parcelable;

public interface PromoCardSlider {
    interface PromoCardSliderListener {
    }

    void setPromoCardSliderListener(PromoCardSliderListener listener);

    void restoreState(Parcelable state);

    Parcelable getState();

    void release();

    int[] getVisibleCardNumbers();
}
