/*
 * Binds one article summary to a list cell that shows a cover image and a title. The constructor
 * looks up the child views once and sets the title typeface. bind then fills in the title and the
 * unread marker, picks the image view and text placement from the article type, and applies font
 * size and theme. Finally it loads the cover through Universal Image Loader. currentImageUrl
 * persists across rebinds of a recycled holder, so an unchanged image is not cleared and requested
 * again.
 */
package aux;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.article.ArticleShort;
import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.reader4.ui.view.ScaledImageView;
import ru.belrolia.reader4.util.imageloader.ImageLoaderHelper;
import ru.belrolia.victory75.R;

public class MediaViewHolder2 extends BaseViewHolder2{
    public final int layoutType;
    public final FrameLayout imagesContainer;
    public final ImageView scaledImageView;
    public final ImageView squareImageView;
    public final View shadowView;
    public final View textContainer;
    public final TextView titleView;
    public final ImageView articleIconView;
    public final View openedArticleView;

    /**
     * URL last chosen for the image views, compared case-insensitively in bind; it stays unchanged
     * when bind returns early for a missing cover, and is set to null when no URL is built.
     */
    public String currentImageUrl;

    public MediaViewHolder2(View itemView, int layoutType) {
        super(itemView);
        this.layoutType = layoutType;
        imagesContainer = (FrameLayout) itemView.findViewById(R.id.item_media_enclosure_container_images);
        scaledImageView = (ImageView) itemView.findViewById(R.id.item_media_enclosure_scaled_image_view);
        squareImageView = (ImageView) itemView.findViewById(R.id.item_media_enclosure_square_image_view);
        shadowView = itemView.findViewById(R.id.item_media_enclosure_shadow);
        textContainer = itemView.findViewById(R.id.item_media_enclosure_container_text);
        titleView = (TextView) itemView.findViewById(R.id.item_media_title_value_text_view);
        articleIconView = (ImageView) itemView.findViewById(R.id.item_news_media_article_icon);

        titleView.setTypeface(FontCache.getInstance().getBold());

        openedArticleView = itemView.findViewById(R.id.item_news_opened_article_image_view);

        itemView.setOnClickListener(clickListener);
    }

    /**
     * The font-size setting is a percentage defaulting to 100 and capped at 113 before scaling the
     * title dimension; for example a stored 120 becomes 113 and allows 3 lines, 101 to 112 allow
     * 4, and anything up to 100 allows 10.
     */
    public final void setupTypefaceSize() {
        Context ctx = itemView.getContext();
        int fontSize = ApiEngineHelper.getInstance().getIntValue("settings_font_size", 100);
        fontSize = fontSize > 113 ? 113 : fontSize;
        float fontSizeValue = TextSizeCalculator.scaleTextSize(fontSize,
                ctx.getResources().getDimension(R.dimen.text_size_article_title));
        titleView.setTextSize(fontSizeValue);
        if (fontSize == 113) {
            titleView.setMaxLines(3);
        } else if (fontSize > 100) {
            titleView.setMaxLines(4);
        } else {
            titleView.setMaxLines(10);
        }
        titleView.setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void bind(final ArticleShort articleShort, final int adapterPosition) {
        article = articleShort;
        titleView.setText(articleShort.getTitle());

        // The marker shows only when the unread setting is on, the id is non-empty and the article
        // is not yet opened; INVISIBLE rather than GONE keeps its space in the layout.
        if(ApiEngineHelper.getInstance().getBooleanValue("settings_unread_allowed", false)
                && !TextUtils.isEmpty(articleShort.getId())) {
            if(ApiEngineHelper.getInstance().isOpenedArticle(itemView.getContext(), articleShort.getId())) {
                openedArticleView.setVisibility(View.INVISIBLE);
            } else {
                openedArticleView.setVisibility(View.VISIBLE);
            }
        } else {
            openedArticleView.setVisibility(View.INVISIBLE);
        }

        itemView.setTag(articleShort);
        Media cover = articleShort.getCover();
        // Without a cover or cover id, bind returns before layout rules, font size, theme, icon or
        // image are touched.
        if (cover == null) {
            return;
        }

        if(TextUtils.isEmpty(cover.getId())) {
            return;
        }

        // Height starts equal to the 320dp width, giving a square request; for example at 3x
        // density 960 by 960.
        int width = ScreenUtils.dpToPxTruncated(320);
        int height = width;

        // A cartoon with a nonzero poster height keeps the poster's aspect: a 600 by 800 poster
        // gives ratio 1.333 and height 1280 for width 960.
        if ("cartoon".equalsIgnoreCase(articleShort.getType())
                && cover.getPosterHeight() != 0) {
            double ratio = (double) cover.getPosterHeight() / cover.getPosterWidth();
            height = (int) (width * ratio);
        } else {
            // Layout type 2 uses 16:9, so width 960 gives height 540; other types stay square.
            if (layoutType == 2) {
                double ratio = 9.0d / 16.0d;
                height = (int) (width * ratio);
            }
        }

        // The cover id was already checked non-empty, so the URL is always requested here; note
        // height is passed before width.
        String medImgUrl = TextUtils.isEmpty(cover.getId()) ? null : ApiEngineHelper.getInstance().
                getImageUrl(itemView.getContext(), cover.getIssuer(), cover.getId(), height, width, 10, cover.getEtag());

        // Every type except the four listed counts as a logo and uses the square view; the listed
        // types use the scaled view.
        boolean isImageLogo = ("cartoon".equalsIgnoreCase(articleShort.getType())
                || "infographics".equalsIgnoreCase(articleShort.getType())
                || "visual_journalism_black".equalsIgnoreCase(articleShort.getType())
                || "external".equalsIgnoreCase(articleShort.getType())) ? false : true;

        final ImageView essentialImageView;
        if (isImageLogo) {
            essentialImageView = squareImageView;
            scaledImageView.setVisibility(View.GONE);
            squareImageView.setVisibility(View.VISIBLE);
        } else {
            essentialImageView = scaledImageView;
            essentialImageView.setVisibility(View.VISIBLE);
            squareImageView.setVisibility(View.GONE);
        }

        /**
         * Cartoon, infographics, visual journalism and external articles render the text container
         * below the images and hide the shadow view; other types overlay the text container on the
         * bottom of the images.
         */
        boolean isImageHeader = isImageLogo ? false : true;
        RelativeLayout.LayoutParams infoContainerLayoutParams = (RelativeLayout.LayoutParams) textContainer.getLayoutParams();
        if (isImageHeader) {
            infoContainerLayoutParams.addRule(RelativeLayout.BELOW, R.id.item_media_enclosure_container_images);
            // Anchor 0 clears the rule left by a previous binding, since the same layout params
            // object is reused; otherwise BELOW and ALIGN_BOTTOM could both stay set.
            infoContainerLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
            shadowView.setVisibility(View.GONE);
        } else {
            infoContainerLayoutParams.addRule(RelativeLayout.BELOW, 0);
            infoContainerLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.item_media_enclosure_container_images);
            shadowView.setVisibility(View.VISIBLE);
        }
        // Reassigning the params makes the container lay out again with the changed rules.
        textContainer.setLayoutParams(infoContainerLayoutParams);
        setupTypefaceSize();
        applyTheme(isImageLogo);

        // The icon is cleared and hidden before the updater is run directly on this thread rather
        // than posted.
        articleIconView.setImageBitmap(null);
        articleIconView.setVisibility(View.INVISIBLE);

        String articleType = articleShort.getType();
        Runnable articleTypeTask = new ArticleTypeIconUpdater(articleIconView, articleType, true);
        articleTypeTask.run();

        // Same URL as the last binding: the current drawable is kept and no new load starts.
        if (currentImageUrl != null && currentImageUrl.equalsIgnoreCase(medImgUrl)) {
            return;
        }

        // Both views are emptied so a recycled cell does not show the previous article's image
        // while the new one loads.
        scaledImageView.destroyDrawingCache();
        scaledImageView.setImageDrawable(null);
        scaledImageView.setImageBitmap(null);

        squareImageView.destroyDrawingCache();
        squareImageView.setImageDrawable(null);
        squareImageView.setImageBitmap(null);

        currentImageUrl = medImgUrl;

        if(medImgUrl == null) {
            return;
        }

        // Guards the ratio division; a cartoon poster much wider than tall can truncate height to
        // 0.
        if(width == 0.0d || height == 0.0d)
            return;

        // Width over height, for example 960/540 about 1.78; the cast requires the layout to
        // supply a ScaledImageView for this id.
        double desiredRatio = (double)width / (double)height;
        ((ScaledImageView) scaledImageView).setRatio(desiredRatio);

        // With image loading turned off, the image is still shown if the disk cache already holds
        // a file for this URL.
        boolean isLoadAllowed = ApiEngineHelper.getInstance().getBooleanValue("settings_loading_image", true);
        boolean imageFileIsCached = false;
        if (!isLoadAllowed) {
            File imageFile = ImageLoader.getInstance().getDiskCache().get(medImgUrl);
            if (imageFile != null) {
                imageFileIsCached = imageFile.exists();
            }
            String logMsg = "Image cached:" + imageFileIsCached + ", url:" + medImgUrl;
        }
        if (isLoadAllowed || imageFileIsCached) {
            ImageLoader.getInstance().displayImage(medImgUrl, essentialImageView,
                    ImageLoaderHelper.getInstance().getConfigItemListArticleImage(), null);
        }

    }

    /**
     * Theme 1 gets dark backgrounds and foreground; any other value gets the light image
     * background and foreground. For non-logo cells the text background is light only for theme 0,
     * so other values get the dark one. The root view must be a FrameLayout for the foreground
     * cast, and the title is white in every case.
     */
    public final void applyTheme(boolean isImageLogo) {
        Drawable drawable;
        if (theme == 1) {
            imagesContainer.setBackgroundResource(R.color.media_cell_rectangle_bg_b_theme);
            drawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.menu_button_special_bg_black_scheme);
        } else {
            imagesContainer.setBackgroundResource(R.color.media_cell_rectangle_bg_w_theme);
            drawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.white_button_special_bg);
        }
        ((FrameLayout) itemView).setForeground(drawable);
        // Logo cells overlay the text on the image with the shadow view, so their text container
        // is transparent.
        if (isImageLogo) {
            textContainer.setBackgroundResource(android.R.color.transparent);
        } else if (theme == 0) {
            textContainer.setBackgroundResource(R.color.media_cell_rectangle_bg_w_theme);
        } else {
            textContainer.setBackgroundResource(R.color.media_cell_rectangle_bg_b_theme);
        }
        titleView.setTextColor(Color.WHITE);
    }
}
