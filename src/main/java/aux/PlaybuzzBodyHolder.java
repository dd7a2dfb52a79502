/*
 * Binds an external embed body item to a list row: a title, a description, a clickable button
 * frame and a preview poster image. The constructor finds the views, sets typefaces and attaches
 * one click listener. bind fills or hides the text, hands the item URL to that listener, sets the
 * image ratio, starts the poster load, and then reapplies theme colors and font scaling.
 * defaultPosterHeight is static, so every holder shares the value computed by the first
 * constructor.
 */
package aux;

import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.article.body.ExternalPlaybuzzBodyItem;
import ru.belrolia.reader4.ui.view.ScaledImageView;
import ru.belrolia.reader4.util.imageloader.ImageLoaderHelper;
import ru.belrolia.victory75.R;

public class PlaybuzzBodyHolder extends ArticleBodyViewHolder {
    public final TextView titleView;
    public final TextView descriptionView;
    public final FrameLayout buttonFrame;
    public final ImageView previewImage;
    public ExternalPlaybuzzBodyItem bodyItem;
    public final BodyClickListener clickListener;

    public final float titleBaseSize;
    public final float descriptionBaseSize;
    /**
     * These placeholders hold until setupTypefaceSize overwrites them with the scaled sizes.
     */
    public float titleTextSize = Float.MIN_NORMAL;
    public float descriptionTextSize = Float.MIN_NORMAL;

    /**
     * Pixel height used both as the fallback poster height and as the target height passed to
     * scaleToRatio.
     */
    public static int defaultPosterHeight;

    public PlaybuzzBodyHolder(View itemView) {
        super(itemView);

        // Title and description both start from the same body text dimension and differ only by
        // typeface.
        titleBaseSize = itemView.getResources().getDimension(R.dimen.article_html_text_size_body);
        descriptionBaseSize = itemView.getResources().getDimension(R.dimen.article_html_text_size_body);

        titleView = (TextView) itemView.findViewById(R.id.item_external_playbuzz_body_title_text_view);
        titleView.setTypeface(FontCache.getInstance().getItalic());

        descriptionView = (TextView) itemView.findViewById(R.id.item_external_playbuzz_body_description_text_view);
        descriptionView.setTypeface(FontCache.getInstance().getSemiBold());

        buttonFrame = (FrameLayout) itemView.findViewById(R.id.item_external_playbuzz_body_button_view_frame_layout);
        previewImage = (ImageView) itemView.findViewById(R.id.item_external_playbuzz_body_preview_image_view);

        buttonFrame.setForeground(ContextCompat.getDrawable(ctx, R.drawable.circle_button_media_background));
        buttonFrame.setClickable(true);

        clickListener = new BodyClickListener();
        buttonFrame.setOnClickListener(clickListener);
        buttonFrame.setVisibility(View.VISIBLE);
        buttonFrame.setBackground(ContextCompat.getDrawable(ctx, R.drawable.infographic_open_button));

        // The frame and the image share one listener, so a tap on either uses the URL that the
        // latest bind set.
        previewImage.setOnClickListener(clickListener);

        // Zero means the height has not been computed yet, so only the first holder converts 320
        // dp to pixels.
        if (defaultPosterHeight == 0) {
            defaultPosterHeight = ScreenUtils.dpToPxTruncated(320);
        }
    }

    @Override
    public void setupScheme() {
        previewImage.setBackgroundColor(ThemeColors.getImagePlaceholderColor(ctx, mTheme));
        itemView.setBackgroundColor(ThemeColors.getNewsBgColor(ctx, mTheme));
        titleView.setTextColor(ThemeColors.getArticleTextColor(itemView.getContext(), mTheme));
        descriptionView.setTextColor(ThemeColors.getArticleTextColor(itemView.getContext(), mTheme));
    }

    /**
     * Reads the stored font size setting, which defaults to 100 when absent, and scales both base
     * sizes by it on every call.
     */
    public final void setupTypefaceSize() {
        // set text size according to font size settings
        final int storedFontSize = ApiEngineHelper.getSettings().getIntValue("settings_font_size", 100);
        titleTextSize = TextSizeCalculator.scaleTextSize(storedFontSize, titleBaseSize);
        titleView.setTextSize(titleTextSize);
        descriptionTextSize = TextSizeCalculator.scaleTextSize(storedFontSize, descriptionBaseSize);
        descriptionView.setTextSize(descriptionTextSize);
    }

    public void bind(ExternalPlaybuzzBodyItem bodyItem) {
        this.bodyItem = bodyItem;
        if (TextUtils.isEmpty(bodyItem.getTitle())) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(this.bodyItem.getTitle());
        }

        if (TextUtils.isEmpty(bodyItem.getDescription())) {
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(this.bodyItem.getDescription());
        }

        // An empty URL is passed as null so a reused holder does not keep the previous item's
        // link.
        if (!TextUtils.isEmpty(bodyItem.getUrl())) {
            clickListener.setUrl(bodyItem.getUrl());
        } else {
            clickListener.setUrl(null);
        }

        // Clears the old bitmap first, because a reused holder would otherwise show the previous
        // poster until the new load finishes.
        previewImage.setImageBitmap(null);
        previewImage.setVisibility(View.VISIBLE);

        int width;
        int height;

        // If either dimension is zero, a 3:2 poster is assumed; with defaultPosterHeight 960 this
        // gives a width of 960 / 2 * 3 = 1440.
        if (bodyItem.getPosterWidth() == 0 || bodyItem.getPosterHeight() == 0) {
            // no poster size given: fall back to a 3:2 poster of the default height
            width = (int) (defaultPosterHeight / 2d * 3);
            height = defaultPosterHeight;
        } else {
            final boolean check = bodyItem.getPosterWidth() / (float) bodyItem.getPosterHeight() != 3f / 2f;

            width = bodyItem.getPosterWidth();
            height = bodyItem.getPosterHeight();
        }

        // The ratio comes from the first two entries of the scaled size and is set before the
        // image arrives.
        int[] posterSize = ScreenUtils.scaleToRatio(width, height, defaultPosterHeight);

        ((ScaledImageView) previewImage).setRatio(posterSize[0] / (double) posterSize[1]);

        // With no poster URL, the cleared image stays visible and shows only the placeholder
        // background color from setupScheme.
        if (!TextUtils.isEmpty(bodyItem.getPosterUrl())) {
            RatioImageLoadingListener listener = new RatioImageLoadingListener(bodyItem.getPosterUrl(), defaultPosterHeight, bodyItem.getPosterWidth(), bodyItem.getPosterHeight(), bodyItem.getIntType());
            ImageLoader.getInstance().displayImage(bodyItem.getPosterUrl(),
                    previewImage, ImageLoaderHelper.getInstance().getConfigArticleImage(),
                    listener);
        }

        // Colors and text sizes are reapplied on every bind, so theme or font setting changes
        // reach reused holders.
        setupScheme();
        setupTypefaceSize();
    }
}
