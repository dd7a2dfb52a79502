package ru.belrolia.victory75.listener;

import android.widget.ImageView;

import aux.PhotoTapListener;
import aux.Metadata;

import ru.belrolia.victory75.interfaces.IOnStateAdditionalFullscreenViewsChangedListener;

@Metadata(d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u000f\u0012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u00a2\u0006\u0002\u0010\u0004J\u0012\u0010\u0007\u001a\u00020\b2\b\u0010\t\u001a\u0004\u0018\u00010\nH\u0016R\u0013\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u000b", d2 = {"Lru/belrolia/victory75/listener/OnOutsideFullscreenPhotoTapListener;", "Lcom/github/chrisbanes/photoview/OnOutsidePhotoTapListener;", "listener", "Lru/belrolia/victory75/interfaces/IOnStateAdditionalFullscreenViewsChangedListener;", "(Lru/belrolia/victory75/interfaces/IOnStateAdditionalFullscreenViewsChangedListener;)V", "getListener", "()Lru/belrolia/victory75/interfaces/IOnStateAdditionalFullscreenViewsChangedListener;", "onOutsidePhotoTap", "", "imageView", "Landroid/widget/ImageView;", "reader_victory75Release"}, mv = {1, 1, 16})
public final class OnOutsideFullscreenPhotoTapListener implements PhotoTapListener {
    public final IOnStateAdditionalFullscreenViewsChangedListener listener;

    public OnOutsideFullscreenPhotoTapListener(IOnStateAdditionalFullscreenViewsChangedListener iOnStateAdditionalFullscreenViewsChangedListener) {
        this.listener = iOnStateAdditionalFullscreenViewsChangedListener;
    }

    public final IOnStateAdditionalFullscreenViewsChangedListener getListener() {
        return this.listener;
    }

    @Override
    public void onOutsidePhotoTap(ImageView imageView) {
        IOnStateAdditionalFullscreenViewsChangedListener iOnStateAdditionalFullscreenViewsChangedListener = this.listener;
        if (iOnStateAdditionalFullscreenViewsChangedListener != null) {
            iOnStateAdditionalFullscreenViewsChangedListener.onStateAdditionalFullscreenViewsChanged();
        }
    }
}
