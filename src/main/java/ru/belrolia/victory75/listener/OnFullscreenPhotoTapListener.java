package ru.belrolia.victory75.listener;

import android.widget.ImageView;

import aux.PhotoTapListener2;
import aux.Metadata;

import ru.belrolia.victory75.interfaces.IOnStateAdditionalFullscreenViewsChangedListener;

@Metadata(d1 = "\0&\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0007\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u000f\u0012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u00a2\u0006\u0002\u0010\u0004J\"\u0010\u0007\u001a\u00020\b2\b\u0010\t\u001a\u0004\u0018\u00010\n2\u0006\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\fH\u0016R\u0013\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u000e", d2 = {"Lru/belrolia/victory75/listener/OnFullscreenPhotoTapListener;", "Lcom/github/chrisbanes/photoview/OnPhotoTapListener;", "listener", "Lru/belrolia/victory75/interfaces/IOnStateAdditionalFullscreenViewsChangedListener;", "(Lru/belrolia/victory75/interfaces/IOnStateAdditionalFullscreenViewsChangedListener;)V", "getListener", "()Lru/belrolia/victory75/interfaces/IOnStateAdditionalFullscreenViewsChangedListener;", "onPhotoTap", "", "view", "Landroid/widget/ImageView;", "x", "", "y", "reader_victory75Release"}, mv = {1, 1, 16})
public final class OnFullscreenPhotoTapListener implements PhotoTapListener2 {
    public final IOnStateAdditionalFullscreenViewsChangedListener listener;

    public OnFullscreenPhotoTapListener(IOnStateAdditionalFullscreenViewsChangedListener iOnStateAdditionalFullscreenViewsChangedListener) {
        this.listener = iOnStateAdditionalFullscreenViewsChangedListener;
    }

    public final IOnStateAdditionalFullscreenViewsChangedListener getListener() {
        return this.listener;
    }

    @Override
    public void onPhotoTap(ImageView imageView, float x, float y) {
        IOnStateAdditionalFullscreenViewsChangedListener iOnStateAdditionalFullscreenViewsChangedListener = this.listener;
        if (iOnStateAdditionalFullscreenViewsChangedListener != null) {
            iOnStateAdditionalFullscreenViewsChangedListener.onStateAdditionalFullscreenViewsChanged();
        }
    }
}
