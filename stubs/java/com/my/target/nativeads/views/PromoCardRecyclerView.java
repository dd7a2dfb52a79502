// Stand-in for myTarget com.my.target.nativeads.views.PromoCardRecyclerView (not served): an empty
// recycler that keeps its slider listener.
package com.my.target.nativeads.views;

import android.content.Context;
import android.os.Parcelable;

import androidx.recyclerview.widget.RecyclerView;

import aux.PromoCardSlider;

public class PromoCardRecyclerView extends RecyclerView implements PromoCardSlider {
    public PromoCardSliderListener listener;

    public PromoCardRecyclerView(Context context) {
        super(context);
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
