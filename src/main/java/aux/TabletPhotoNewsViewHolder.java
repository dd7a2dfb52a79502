package aux;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public class TabletPhotoNewsViewHolder extends BaseViewHolder2 {
    public final TextView titleView;
    public final View delimiterView;
    public final ImageView mediaIcon;
    public final ScaledImageView image1;
    public final ScaledImageView image2;
    public final ScaledImageView image3;
    public final View openedArticleMarker;
    public static int screenWidth = 0;

    public TabletPhotoNewsViewHolder(View itemView, int scheme) {
        super(itemView);

        titleView = (TextView) itemView.findViewById(R.id.item_tablet_photo_flat_news_title_text_view);
        titleView.setTypeface(FontCache.getInstance().getItalic());
        delimiterView = itemView.findViewById(R.id.item_tablet_photo_flat_news_delimiter);
        mediaIcon = (ImageView) itemView.findViewById(R.id.item_tablet_photo_flat_news_media_article_icon);
        image1 = (ScaledImageView) itemView.findViewById(R.id.item_tablet_photo_flat_news_image1);
        // All three images use the same 1.5 ratio.
        image1.setRatio(1.5);
        image2 = (ScaledImageView) itemView.findViewById(R.id.item_tablet_photo_flat_news_image2);
        image2.setRatio(1.5);
        image3 = (ScaledImageView) itemView.findViewById(R.id.item_tablet_photo_flat_news_image3);
        image3.setRatio(1.5);
        openedArticleMarker = itemView.findViewById(R.id.item_news_opened_article_image_view);

        itemView.setOnClickListener(clickListener);

        // The value is static, so it is computed by the first holder only and then shared by every
        // later one.
        if (screenWidth == 0)
            screenWidth = ScreenUtils.getPanelHeightPx();
    }

    public final void setupScheme() {
        itemView.setBackgroundColor(ThemeColors.getNewsBgColor(itemView.getContext(), theme));
        delimiterView.setBackgroundColor(ThemeColors.getSettingsDelimiterColor(itemView.getContext(), theme));
        FrameLayout frameLayout = (FrameLayout) itemView;
        // Scheme 1 gets the black-scheme foreground. Any other value gets the white one.
        Drawable drawable = theme == 1 ? ContextCompat.getDrawable(itemView.getContext(), R.drawable.menu_button_special_bg_black_scheme) : ContextCompat.getDrawable(itemView.getContext(), R.drawable.white_button_special_bg);
        frameLayout.setForeground(drawable);
        titleView.setTextColor(Color.WHITE);
    }

    public final void setupTypefaceSize() {

        Context context = itemView.getContext();
        // The font percentage defaults to 100, which leaves the base dimension unscaled.
        int fontSizePercent = ApiEngineHelper.getSettings().getIntValue("settings_font_size", 100);

        int dimen = R.dimen.text_size_news_title_tablet;
        if (ScreenUtils.isLargeScreen()) {
            dimen = R.dimen.text_size_news_title_big_tablet;
        }

        float textSize = TextSizeCalculator.scaleTextSize(fontSizePercent, context.getResources().getDimension(dimen));

        titleView.setTextSize(textSize);
    }

    @Override
    public void bind(ArticleShort article, int scheme) {

        this.article = article;
        titleView.setText(article.getTitle());
        String type = article.getType();
        ArticleTypeIconUpdater articleTypeIconUpdater = new ArticleTypeIconUpdater(mediaIcon, type, true);
        articleTypeIconUpdater.run();

        // The holder is reused for other articles, so old bitmaps are cleared first. Otherwise the
        // previous article's images would stay visible while loading, or when this article has no
        // cover or photobook.
        image1.setImageBitmap(null);
        image2.setImageBitmap(null);
        image3.setImageBitmap(null);

        boolean unreadAllowed = ApiEngineHelper.getSettings().getBooleanValue("settings_unread_allowed", false);
        // The marker is visible only for unread articles, and only when the setting is on and the
        // id is non-empty. INVISIBLE keeps its layout space.
        if (unreadAllowed && !TextUtils.isEmpty(article.getId())){
            if (ApiEngineHelper.getInstance().isOpenedArticle(itemView.getContext(), article.getId())){
                openedArticleMarker.setVisibility(View.INVISIBLE);
            } else {
                openedArticleMarker.setVisibility(View.VISIBLE);
            }
        } else {
            openedArticleMarker.setVisibility(View.INVISIBLE);
        }

        // Without a cover nothing is loaded at all, so photobook images are skipped as well and
        // all three views stay cleared.
        if (this.article.getCover() != null) {
            String coverImageUrl = null, image2url = null, image3url = null;
            Media media = this.article.getCover();
            if (!TextUtils.isEmpty(media.getId())) {
                // The requested height is one and a half times the width. For example, 800 gives
                // (int) (800 / 2f * 3) = 1200.
                coverImageUrl = ApiEngineHelper.getInstance().getImageUrl(itemView.getContext(), media.getIssuer(), media.getId(), screenWidth, (int) ((screenWidth/2f*3)), 10, media.getEtag());
            }

            if (!TextUtils.isEmpty(coverImageUrl)) {
                ImageLoader.getInstance().displayImage(coverImageUrl, image1, ImageLoaderHelper.getInstance().getConfigNewItemListArticleImage(), null);
            }

            // Photobook entry 0 goes to image2 and entry 1 to image3. A null or shorter list
            // leaves those views empty.
            if (this.article.getPhotobook() != null && this.article.getPhotobook().size() > 0) {
                media = this.article.getPhotobook().get(0);
                if (!TextUtils.isEmpty(media.getId())) {
                    image2url = ApiEngineHelper.getInstance().getImageUrl(itemView.getContext(), media.getIssuer(), media.getId(), screenWidth, (int) ((screenWidth/2f*3)), 10, media.getEtag());
                }
                if (!TextUtils.isEmpty(image2url)) {
                    // When image loading is turned off, image2 is still shown if its URL is
                    // already in the disk cache.
                    boolean isLoadImg = ApiEngineHelper.getSettings().getBooleanValue("settings_loading_image", true);
                    boolean isCached = false;
                    if (!isLoadImg) {
                        File cache = ImageLoader.getInstance().getDiskCache().get(image2url);
                        if (cache != null) {
                            isCached = cache.exists();
                        }
                        String cacheInfo = "Image cached:" + isCached + ", url:" + image2url;
                    }

                    if (isLoadImg || isCached) {
                        ImageLoader.getInstance().displayImage(image2url, image2, ImageLoaderHelper.getInstance().getConfigNewItemListArticleImage(), null);
                    }
                }
            }
            
            if (this.article.getPhotobook() != null && this.article.getPhotobook().size() > 1) {
                media = this.article.getPhotobook().get(1);
                if (!TextUtils.isEmpty(media.getId())) {
                    image3url = ApiEngineHelper.getInstance().getImageUrl(itemView.getContext(), media.getIssuer(), media.getId(), screenWidth, (int) ((screenWidth/2f*3)), 10, media.getEtag());
                }

                if (!TextUtils.isEmpty(image3url)) {
                    ImageLoader.getInstance().displayImage(image3url, image3, ImageLoaderHelper.getInstance().getConfigNewItemListArticleImage(), null);
                }
            }
        }

        // Colours and text size are reapplied on every bind, so settings changed since the last
        // bind take effect.
        setupScheme();
        setupTypefaceSize();
        needsRebind = false;
    }
}
