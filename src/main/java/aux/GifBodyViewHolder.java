/*
 * Shows a GIF body item as a poster preview with a play button frame, and plays the GIF only after
 * the first media's source has been downloaded. Tapping the frame with no drawable yet records the
 * bound item and starts a MediaDownloadTask, which reports back through onLoaded or onError.
 * onLoaded builds the drawable, hooks it to the visibility checker and starts playback through
 * togglePlayback. bindBodyItem resets the drawable and button state on every bind, so the holder
 * can be reused for another item.
 */
package aux;

import androidx.core.content.ContextCompat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;

import pl.droidsonroids.gif.GifImageView;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.reader4.data.article.body.BodyItem;
import ru.belrolia.reader4.ui.view.ScaledImageView;
import ru.belrolia.reader4.ui.view.VisibilityCheckerView;
import ru.belrolia.reader4.util.imageloader.ImageLoaderHelper;
import ru.belrolia.victory75.R;

public class GifBodyViewHolder extends ArticleBodyViewHolder implements ViewHolderCallback {

    /**
     * Static, so it is shared by all holders: the first constructor to run sets it from 320 dp,
     * and later holders reuse it as the fallback poster height and as the scaling target.
     */
    public static int defaultPosterHeight = 0;

    public final GifImageView gifView;
    public final TextView descriptionView;
    public final View.OnClickListener playClickListener;
    public final FrameLayout buttonFrame;
    public final ImageView previewImageView;
    public final VisibilityCheckerView visibilityChecker;

    public BodyItem bodyItem;

    public MediaGifDrawable gifDrawable = null;

    /**
     * Remembers which item a download was started for; onLoaded compares it with bodyItem by
     * reference.
     */
    private BodyItem pendingBodyItem = null;

    public GifBodyViewHolder(View itemView) {
        super(itemView);
        gifView = (GifImageView) itemView.findViewById(R.id.item_body_gif_gif_view);
        descriptionView = (TextView) itemView.findViewById(R.id.item_body_gif__description_text_view);
        descriptionView.setTypeface(FontCache.getInstance().getSemiBold());
        playClickListener = new ClickDelegate(this);
        buttonFrame = (FrameLayout) itemView.findViewById(R.id.item_body_gif_button_view_frame_layout);
        previewImageView = (ImageView) itemView.findViewById(R.id.item_body_gif_preview_image_view);
        Drawable drawable = ContextCompat.getDrawable(ctx, R.drawable.circle_button_media_background);
        buttonFrame.setForeground(drawable);
        buttonFrame.setClickable(true);
        buttonFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap only does something when the first media has a non-empty source URL;
                // otherwise it is ignored.
                if (bodyItem != null && bodyItem.getMedias() != null && !bodyItem.getMedias().isEmpty() && !TextUtils.isEmpty(bodyItem.getMedias().get(0).getSourceUrl())) {
                    if (gifDrawable != null) {
                        togglePlayback();
                    } else {
                        // Must be set before the task starts, so the callback can match it against
                        // the item still bound.
                        pendingBodyItem = bodyItem;
                        MediaDownloadTask downloadTask = new MediaDownloadTask(ReaderApp.getInstance(), GifBodyViewHolder.this, bodyItem.getMedias().get(0).getSourceUrl());
                        downloadTask.execute(MediaDownloadTask.class.getSimpleName(), new String[]{ null });
                    }
                }
            }
        });
        visibilityChecker = (VisibilityCheckerView) itemView.findViewById(R.id.item_body_gif_visibility_checker);
        if (defaultPosterHeight == 0) {
            defaultPosterHeight = ScreenUtils.dpToPxTruncated(320);
        }
    }

    @Override
    public void onLoaded(String path) {
        // If the holder was rebound to another item after the download began, the downloaded file
        // is ignored.
        if (pendingBodyItem != bodyItem) return;
        try {
            // An IOException is only printed, so the null check below stops before anything is
            // shown.
            gifDrawable = new MediaGifDrawable(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (gifDrawable == null) return;
        visibilityChecker.setOnViewVisibilityListener(new PlaybackController(this, gifDrawable));
        // The drawable is paused first so that togglePlayback takes its start branch, which hides
        // the button frame and the preview.
        gifDrawable.pause();
        gifView.setImageDrawable(gifDrawable);
        togglePlayback();
    }

    @Override
    public void onError(String error) {}

    @Override
    public void setupScheme() {
        descriptionView.setBackgroundColor(ThemeColors.getDatePublishedColor(ctx, mTheme));
        descriptionView.setTextColor(ThemeColors.getInvertedBlackWhiteColor(ctx, mTheme));
    }

    public final void setupTypefaceSize() {
        // The stored font-size setting (100 when absent) scales the base article text dimension.
        float size = TextSizeCalculator.scaleTextSize(ApiEngineHelper.getSettings().getIntValue("settings_font_size", 100), ctx.getResources().getDimension(R.dimen.text_size_article_text));

        descriptionView.setTextSize(size);
    }

    public void togglePlayback() {
        if (gifDrawable != null && gifView != null) {
            // On pause, the gif view's listener is removed and the button frame is shown again, so
            // the next tap goes to the frame's listener and resumes playback. On start, the frame
            // and preview are hidden and playClickListener is put on the gif view.
            if (gifDrawable.isPlaying()) {
                gifDrawable.pause();
                gifView.setOnClickListener(null);
                buttonFrame.setVisibility(View.VISIBLE);
            } else {
                buttonFrame.setVisibility(View.INVISIBLE);
                gifDrawable.start();
                gifView.setOnClickListener(playClickListener);
                previewImageView.setVisibility(View.GONE);
            }
        }
    }

    public void showPreview() {
        previewImageView.setVisibility(View.VISIBLE);
    }

    public void bindBodyItem(final BodyItem bodyItem) {
        // Without a usable first media, bodyItem becomes null, so later taps on the frame do
        // nothing.
        if (bodyItem.getMedias() == null || bodyItem.getMedias().isEmpty() || bodyItem.getMedias().get(0) == null) {
            this.bodyItem = null;
            gifDrawable = null;
            buttonFrame.setVisibility(View.VISIBLE);
            previewImageView.setVisibility(View.VISIBLE);
            descriptionView.setVisibility(View.GONE);
            return;
        }

        // Clearing the drawable on each bind means the next tap downloads again for the new item;
        // stale results are caught by the pendingBodyItem check.
        gifDrawable = null;
        buttonFrame.setVisibility(View.VISIBLE);

        this.bodyItem = bodyItem;

        previewImageView.setVisibility(View.VISIBLE);

        Media gifMedia = bodyItem.getMedias().get(0);

        // title (description)
        if (TextUtils.isEmpty(gifMedia.getTitle())) {
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(gifMedia.getTitle());
        }

        // preview
        int neededWidth;
        int neededHeight;
        int resizeMode = 0;
        // Hi-res dimensions are used when both are set, then poster dimensions. If the poster
        // dimensions are missing, the default height is used with a 3:2 width: a default height of
        // 960 gives 960 / 2 * 3 = 1440.
        if (gifMedia.getHiresWidth() != 0 && gifMedia.getHiresHeight() != 0) {
            gifMedia.getHiresWidth();
            gifMedia.getHiresHeight();
            neededWidth = gifMedia.getHiresWidth();
            neededHeight = gifMedia.getHiresHeight();
        } else if (gifMedia.getPosterWidth() == 0 || gifMedia.getPosterHeight() == 0) {
            // This value is passed only to getImageUrl below; the other branches pass 0.
            resizeMode = 10;
            neededHeight = defaultPosterHeight;
            neededWidth = (int) (neededHeight / 2d * 3d);
        } else {
            gifMedia.getHiresWidth();
            gifMedia.getPosterHeight();
            neededWidth = gifMedia.getPosterWidth();
            neededHeight = gifMedia.getPosterHeight();
        }
        // The preview's aspect ratio is the width divided by the height of the scaled result.
        int[] resultSize = ScreenUtils.scaleToRatio(neededWidth, neededHeight, defaultPosterHeight);
        ((ScaledImageView)previewImageView).setRatio((double)resultSize[0]/resultSize[1]);
        String previewUrl = gifMedia.getPosterUrl();

        // A server image URL is built only when there is no poster URL but the media has an id;
        // note it passes resultSize[1] before resultSize[0].
        if (TextUtils.isEmpty(previewUrl) && !TextUtils.isEmpty(gifMedia.getId())) {
            previewUrl = ApiEngineHelper.getInstance().getImageUrl(ctx, gifMedia.getIssuer(), gifMedia.getId(), resultSize[1], resultSize[0], resizeMode, gifMedia.getEtag());
        }

        if (previewUrl != null) {

            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.displayImage(previewUrl, previewImageView, ImageLoaderHelper.getInstance().getConfigArticleImage());

        }

        // Text size and theme colours are applied again on every bind, so a recycled holder picks
        // up the current settings.
        setupTypefaceSize();
        setupScheme();
    }
}
