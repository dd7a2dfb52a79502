/*
 * Shows a bitmap from a Provider2, scaled to fit and centred. Setting a new provider detaches the
 * old one with attach(null), attaches this view and loads the bitmap at once. updateBitmap reloads
 * it whenever called.
 */
package ru.belrolia.reader4.ui.quiz;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import aux.Bounded;
import aux.Provider2;

public class AdapterImageView extends AppCompatImageView implements Bounded<Provider2<Bitmap>> {

    public Provider2<Bitmap> adapter;

    public AdapterImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    public Provider2<Bitmap> getAdapter() {
        return adapter;
    }

    public void setAdapter(Provider2<Bitmap> adapter) {
        // Passing the same provider again does nothing, so it is not detached and re-attached.
        if (this.adapter == adapter) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.attach(null);
        }
        this.adapter = adapter;
        adapter.attach(this);
        updateBitmap();
    }

    public void updateBitmap() {
        if (adapter != null) {
            setImageBitmap(adapter.provide());
        }
    }
}
