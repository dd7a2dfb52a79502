/*
 * Binds one article body item that holds media into a row made of an image, a text label and an
 * overlay button, and sends taps on the image or button to a single click listener. bindBodyItem
 * takes the item's first media and passes it to bindMedia. bindMedia sets the label, the button
 * icon, the theme colours and the text size, picks a display size and an image URL, and then loads
 * the image. All instances share one static default height, which the first constructor computes.
 * Each holder caches its own button drawables.
 */
package aux;

import androidx.core.content.ContextCompat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.article.IBodyItem;
import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.reader4.data.article.body.BodyItem;
import ru.belrolia.reader4.ui.view.ScaledImageView;
import ru.belrolia.reader4.util.imageloader.ImageLoaderHelper;
import ru.belrolia.victory75.R;

public class MediaViewHolder extends ArticleBodyViewHolder {

    public final ImageView imageView;
    public final ImageView buttonImageView;
    public final FrameLayout buttonFrame;
    public final TextView descriptionTextView;
    public MediaClickListener clickListener;

    /**
     * Shared by every instance and computed only while it is still zero. It serves both as the
     * fallback height and as the target height passed to scaleToRatio.
     */
    public static int defaultImageHeight = 0;

    /**
     * Loaded lazily by updateButtons the first time it is needed, then reused on later binds of
     * this holder.
     */
    public Drawable videoButtonIcon;
    public Drawable infographicButtonIcon;


    public MediaViewHolder(View itemView) {
        super(itemView);

        descriptionTextView = (TextView) itemView.findViewById(R.id.media_description_text_view);
        descriptionTextView.setTypeface(FontCache.getInstance().getSemiBold());
        imageView = (ImageView) itemView.findViewById(R.id.media_image_view);
        // The image and the button frame share this one listener. bindMedia rebinds it to each new
        // media, so a tap on either view acts on the media currently shown.
        clickListener = new MediaClickListener();

        buttonImageView = (ImageView) itemView.findViewById(R.id.media_button_view_image);
        buttonFrame = (FrameLayout) itemView.findViewById(R.id.media_button_view_frame_layout);

        buttonFrame.setForeground(ContextCompat.getDrawable(ctx, R.drawable.circle_button_media_background));
        buttonFrame.setClickable(true);
        buttonFrame.setOnClickListener(clickListener);

        imageView.setClickable(true);
        imageView.setOnClickListener(clickListener);

        if (defaultImageHeight == 0) {
            // Default image height, used when the media carries no size of its own
            defaultImageHeight = ScreenUtils.dpToPxTruncated(320);
        }
    }

    @Override
    public void setupScheme() {
        imageView.setBackgroundColor(ThemeColors.getImagePlaceholderColor(ctx, mTheme));
        itemView.setBackgroundColor(ThemeColors.getNewsBgColor(ctx, mTheme));
        descriptionTextView.setBackgroundColor(ThemeColors.getMediaDescriptionOrTitleLineColor(ctx, mTheme));
        descriptionTextView.setTextColor(ThemeColors.getInvertedBlackWhiteColor(ctx, mTheme));
    }

    public final void setupTypefaceSize() {
        // The font-size percentage defaults to 100 and scales the article text dimension, so the
        // description follows the user's font setting.
        int fontSettingsPercent = ApiEngineHelper.getSettings().getIntValue("settings_font_size", 100);
        float mediaTextSize = TextSizeCalculator.scaleTextSize(fontSettingsPercent, ctx.getResources().getDimension(R.dimen.text_size_article_text));

        descriptionTextView.setTextSize(mediaTextSize);
    }

    public void bindBodyItem(BodyItem item, ArrayList<IBodyItem> otherBodyItems) {
        // Only the first media is shown. With a null, empty or null-first list, only the button is
        // hidden, and the label and image keep whatever a previous bind set on them.
        if (item.getMedias() != null && !item.getMedias().isEmpty() && item.getMedias().get(0) != null) {
            bindMedia((Media) item.getMedias().get(0), otherBodyItems);
        } else {
            updateButtons((Media) null);
        }
    }

    public void bindMedia(Media media, ArrayList<IBodyItem> otherBodyItems) {
        clickListener.bindMediaView(imageView, media, otherBodyItems);
        String labelText = null;
        // A non-empty title wins over the description. When both are empty, the label becomes GONE
        // so it takes no space.
        if (!TextUtils.isEmpty(media.getTitle())) {
            labelText = media.getTitle();
        } else if (!TextUtils.isEmpty(media.getDescription())) {
            labelText = media.getDescription();
        }

        if (labelText == null) {
            descriptionTextView.setVisibility(View.GONE);
        } else {
            descriptionTextView.setVisibility(View.VISIBLE);
            descriptionTextView.setText(labelText);
        }

        updateButtons(media);
        // The colours are applied again on every bind, so they follow the current mTheme.
        setupScheme();
        setupTypefaceSize();



        int width, height;
        int resizeMode;
        // Hires sizes are tried first, then poster sizes, and a pair counts only if both sides are
        // non-zero. For example, hires 0x600 with poster 800x600 uses 800x600 with resize mode 0.
        if (media.getHiresWidth() != 0 && media.getHiresHeight() != 0) {
            width = media.getHiresWidth();
            height = media.getHiresHeight();
            resizeMode = 0;
        } else if (media.getPosterWidth() != 0 && media.getPosterHeight() != 0){
            width = media.getPosterWidth();
            height = media.getPosterHeight();
            resizeMode = 0;
        } else {
            // No size known: assume a 3:2 image of the default height
            height = defaultImageHeight;
            // With a default height of 960 px this gives a width of 1440 px. The height is the
            // same default later passed to scaleToRatio.
            width = (int) (height / 2.0 * 3.0);
            resizeMode = 10;
        }

        int[] scaledSizes = ScreenUtils.scaleToRatio(width, height, defaultImageHeight);

        if (imageView instanceof ScaledImageView) {
            ((ScaledImageView) imageView).setRatio((double) scaledSizes[0] / (double) scaledSizes[1]);
        }

        // A poster URL is used as is. Only when it is empty and the media has an id is a URL built
        // from the issuer, id, scaled sizes, resize mode and etag.
        String url = media.getPosterUrl();
        if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(media.getId())) {
            url = ApiEngineHelper.getSettings().getImageUrl(ctx, media.getIssuer(), media.getId(), scaledSizes[1], scaledSizes[0], resizeMode, media.getEtag());
        }



        boolean isLoadingImages = ApiEngineHelper.getSettings().getBooleanValue("settings_loading_image", true);

        boolean isImageCached = false;
        // When image loading is turned off, the disk cache is checked so that images already
        // downloaded still appear. The check is skipped when loading is on, because the image is
        // shown anyway.
        if (!isLoadingImages && url != null) {
            File cachedImage = ImageLoader.getInstance().getDiskCache().get(url);
            if (cachedImage != null) {
                isImageCached = cachedImage.exists();
            }

            String cacheState = "Image cached:" + isImageCached + ", url:" + url;
        }



        // When nothing is displayed, the view keeps the placeholder colour set by setupScheme.
        if (url != null && (isLoadingImages || isImageCached)) {
            ImageLoader.getInstance().displayImage(url, imageView, ImageLoaderHelper.getInstance().getConfigArticleImage());
        }

    }

    /**
     * Type 20 gets the video icon, and the hires flag or type 50 gets the infographic icon. The
     * type test comes first, so a type-20 media with hires set still shows the video icon.
     */
    public final void updateButtons(Media media) {
        if (media != null) {
            int mediaType = media.getType();
            if (mediaType == 20) {
                if (videoButtonIcon == null) {
                    videoButtonIcon = ContextCompat.getDrawable(ctx, R.drawable.ic_video_open_button);
                }
                setButtonDrawable(videoButtonIcon);

            } else if (media.isUseHires() || mediaType == 50) {
                if (infographicButtonIcon == null) {
                    infographicButtonIcon = ContextCompat.getDrawable(ctx, R.drawable.infographic_open_button);
                }
                setButtonDrawable(infographicButtonIcon);

            } else {
                buttonImageView.setBackground(null);
                buttonImageView.setVisibility(View.GONE);
            }

        } else {
            buttonImageView.setBackground(null);
            buttonImageView.setVisibility(View.GONE);
        }
    }




    public final void setButtonDrawable(Drawable b) {
        if (b != null) {
            // setBackground exists only from API 16, so older versions fall back to
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                buttonImageView.setBackground(b);
            } else {
                buttonImageView.setBackgroundDrawable(b);
            }
            buttonImageView.setVisibility(View.VISIBLE);

        } else {
            // A null drawable only hides the view and leaves its current background in place.
            buttonImageView.setVisibility(View.GONE);
        }


    }



}
