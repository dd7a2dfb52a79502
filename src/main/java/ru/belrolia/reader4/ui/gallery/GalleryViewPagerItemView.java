/*
 * Shows one media image as a zoomable gallery page, with a themed progress spinner until loading
 * ends. The constructors run init, which inflates the layout, finds the image and progress views
 * and wraps the image in a PhotoViewAttacher; setMedia depends on those fields, so it must only
 * run after construction. setMedia builds the image URL, loads it, hides the spinner and refreshes
 * the attacher whether the load succeeds or fails, and then wires the tap handlers. The hosting
 * context must implement both GalleryHost and GalleryListener.
 */
package ru.belrolia.reader4.ui.gallery;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import aux.ScreenUtils;
import aux.PhotoTapListener;
import aux.PhotoTapListener2;
import aux.EventBusHolder;
import aux.GalleryHost;
import aux.ReservedStub;
import aux.PhotoLoader;

import com.github.chrisbanes.photoview.PhotoViewAttacher;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.reader4.ui.view.ProgressView;
import ru.belrolia.victory75.R;

public final class GalleryViewPagerItemView extends RelativeLayout {

    public ViewGroup rootView;
    public ImageView imageView;
    public ProgressView progressView;
    public PhotoViewAttacher attacher;


    public void init() {
        // Inflating with this as the root attaches the layout to this view and returns it, so
        // rootView is this view itself.
        rootView = (ViewGroup) inflate(getContext(), R.layout.gallery_view_pager_item, this);
        // Throws ClassCastException if the view is not created with a GalleryHost context.
        GalleryHost ownerActivity = (GalleryHost) rootView.getContext();
        ownerActivity.getSupportActionBar();
        imageView = (ImageView) rootView.findViewById(R.id.main_imageView);
        attacher = new PhotoViewAttacher(imageView);

        progressView = (ProgressView) rootView.findViewById(R.id.progress_view);
        // The theme comes from the stored settings value, with 0 passed as the fallback.
        progressView.setTheme(ApiEngineHelper.getSettingsStore().getIntValue("settings_theme", 0));
        progressView.setVisibility(VISIBLE);
        // The spinner runs from construction until one of the load callbacks hides it.
        progressView.start();
    }

    public GalleryViewPagerItemView(Context context) {
        super(context);
        init();
    }

    public GalleryViewPagerItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setMedia(Media item) {
        if (item != null) {
            // Fall back from poster size to hi-res size, then to the screen size
            int itemPosterWidth = item.getPosterWidth();
            int itemPosterHeight = item.getPosterHeight();
            itemPosterWidth = itemPosterWidth == 0 ? item.getHiresWidth() : itemPosterWidth;
            itemPosterHeight = itemPosterHeight == 0 ? item.getHiresHeight() : itemPosterHeight;
            itemPosterWidth = itemPosterWidth == 0 ? ScreenUtils.getScreenWidth() : itemPosterWidth;
            itemPosterHeight = itemPosterHeight == 0 ? ScreenUtils.getScreenHeight() : itemPosterHeight;

            boolean isPortrait = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

            // Integer arithmetic keeps the poster aspect ratio. In portrait, with a screen width
            // of 1080 and a 800x600 poster, this gives 1080 by 1080*600/800 = 810. In landscape,
            // with a screen height of 1080, the width is 1080*800/600 = 1440.
            int imageWidth = isPortrait ? ScreenUtils.getScreenWidth() : ScreenUtils.getScreenHeight() * itemPosterWidth / itemPosterHeight;
            int imageHeight = isPortrait ? ScreenUtils.getScreenWidth() * itemPosterHeight / itemPosterWidth : ScreenUtils.getScreenHeight();


            // An empty id gives a null URL. Hi-res items request 0x0 with 30 as the sixth
            // argument. Others request 2048x2048 with 0.
            String url0 = TextUtils.isEmpty(item.getId()) ? null : (item.isUseHires() ?
                    ApiEngineHelper.getImageService().getImageUrl(imageView.getContext(), item.getIssuer(), item.getId(), 0, 0, 30, item.getEtag()) :
                    ApiEngineHelper.getImageService().getImageUrl(imageView.getContext(), item.getIssuer(), item.getId(), 2048, 2048, 0, item.getEtag()));
            // Both outcomes hide the spinner and call update, so the attacher recomputes its
            // matrix for whatever drawable is now shown.
            PhotoLoader.load(url0, imageView, new PhotoLoader.PhotoLoadListener() {
                @Override
                public void onLoadSuccess() {
                    progressView.setVisibility(GONE);
                    progressView.hide();
                    attacher.update();
                }

                @Override
                public void onLoadFailed() {
                    progressView.setVisibility(GONE);
                    progressView.hide();
                    attacher.update();
                }
            });

            attacher.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    // Returning false leaves the confirmed single tap unconsumed after the event
                    // is posted.
                    EventBusHolder.getInstance().post(new ReservedStub());
                    return false;
                }

                @Override
                public boolean onDoubleTap(MotionEvent ev) {
                    if(null == attacher) {
                        return false;
                    }

                    try {
                        float scale = attacher.getScale();
                        float x = ev.getX();
                        float y = ev.getY();
                        // Toggles the zoom at the tap point. Any scale below medium jumps to
                        // medium. Medium or above, including maximum, drops back to minimum.
                        if (scale < attacher.getMediumScale()) {
                            attacher.setScale(attacher.getMediumScale(), x, y, true);
                        } else {
                            attacher.setScale(attacher.getMinimumScale(), x, y, true);
                        }
                    } catch (ArrayIndexOutOfBoundsException ex) {
                        // ignored
                    }
                    // The double tap counts as handled even when the catch block swallowed an
                    // exception.
                    return true;
                }

                @Override
                public boolean onDoubleTapEvent(MotionEvent e) {
                    return false;
                }
            });

            attacher.setOnPhotoTapListener(new PhotoTapListener2() {
                @Override
                public void onPhotoTap(ImageView view, float x, float y) {
                    // The photo-tap and outside-tap handlers both cast the context, so a host that
                    // lacks GalleryListener throws ClassCastException here.
                    GalleryListener listener = (GalleryListener) getContext();
                    listener.onGalleryTap();
                }
            });

            attacher.setOnOutsidePhotoTapListener(new PhotoTapListener() {
                @Override
                public void onOutsidePhotoTap(ImageView imageView) {
                    GalleryListener listener = (GalleryListener) getContext();
                    listener.onGalleryTap();
                }
            });
        }
    }

    /**
     * The host implements this callback to react to any tap on or around the image.
     */
    public interface GalleryListener {
        void onGalleryTap();
    }

}
