/*
 * Binds a short article into a list row. The constructor looks up the row's views once and sets
 * bold fonts; off phones it also widens the side margins and gives a square cover view an aspect
 * of 9/16. bind refreshes the relative time and the opened marker on every call, but redoes the
 * title, type icon, theme colours, text size and cover only when the article differs from the held
 * one or needsRebind is set. Cover loading builds a sized image URL and hands it to the shared
 * ImageLoader, subject to the image-loading setting.
 */
package aux;

import android.app.Activity;
import android.content.Context;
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
import ru.belrolia.reader4.ui.view.SquareImageView;
import ru.belrolia.reader4.util.imageloader.ImageLoaderHelper;
import ru.belrolia.victory75.R;

public class ArticleHolder extends BaseViewHolder2 {

    public final View openedIcon;

    public final ImageView coverImage;

    public final ImageView iconImage;

    public final TextView timeText;

    public final TextView titleText;

    public ArticleHolder(View itemView, int position) {
        super(itemView);
        itemView.setPadding(0, 0, 0, 0);
        coverImage = (ImageView) itemView.findViewById(R.id.item_first_news_enclosure_image_view);
        iconImage = (ImageView) itemView.findViewById(R.id.item_first_news_with_image_media_article_icon);
        timeText = (TextView) itemView.findViewById(R.id.item_first_news_time_text_view);
        timeText.setTypeface(FontCache.getInstance().getBold());
        titleText = (TextView) itemView.findViewById(R.id.item_news_title_text_view);
        titleText.setTypeface(FontCache.getInstance().getBold());
        openedIcon = itemView.findViewById(R.id.item_news_opened_article_image_view);
        // Row clicks go to the clickListener inherited from the base holder.
        itemView.setOnClickListener(clickListener);

        if (!ScreenUtils.isPhone()) {
            // The casts below require title and time to sit in a RelativeLayout; on non-phone
            // screens both get 24 dp on left and right.
            int margin24 = ScreenUtils.dpToPxTruncated(24);
            RelativeLayout.LayoutParams llp24 = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
            llp24.rightMargin = margin24;
            llp24.leftMargin = margin24;

            llp24 = (RelativeLayout.LayoutParams) timeText.getLayoutParams();
            llp24.rightMargin = margin24;
            llp24.leftMargin = margin24;

            if (coverImage instanceof SquareImageView) {
                ((SquareImageView)coverImage).setAspect(9.0/16.0);
            }
        }
    }

    public final void setupScheme() {
        itemView.setBackgroundColor(ThemeColors.getArticleTitleBgWithoutImageColor(itemView.getContext(), theme));
        // Theme value 1 selects the black-scheme foreground drawable, and any other value selects
        // the white one.
        Drawable bg = theme == 1
                ? ContextCompat.getDrawable(itemView.getContext(), R.drawable.menu_button_special_bg_black_scheme)
                : ContextCompat.getDrawable(itemView.getContext(), R.drawable.white_button_special_bg);
        coverImage.setBackgroundColor(ThemeColors.getImagePlaceholderColor(itemView.getContext(), theme));
        ((FrameLayout) itemView).setForeground(bg);

        titleText.setTextColor(ThemeColors.getArticleTitleWithoutImageColor(itemView.getContext(), theme));
        timeText.setTextColor(ThemeColors.getArticleTitleWithoutImageColor(itemView.getContext(), theme));
    }

    public final void setupTypefaceSize() {
        Context context = itemView.getContext();
        // An unset setting counts as 100.
        int scale = ApiEngineHelper.getSettings().getIntValue("settings_font_size", 100);
        if (scale > 113)
            scale = 113;

        float titleTextSize = TextSizeCalculator.scaleTextSize(scale,
                context.getResources().getDimension(R.dimen.text_size_article_title));
        float timeTextSize = TextSizeCalculator.scaleTextSize(scale,
                context.getResources().getDimension(R.dimen.text_size_article_text));

        titleText.setTextSize(titleTextSize);
        timeText.setTextSize(timeTextSize);

        // Line limits follow the capped scale: exactly 113 gives 3 lines, 101 to 112 gives 4, and
        // 100 or less gives 10, so larger text wraps into fewer lines.
        if (scale == 113)
            titleText.setMaxLines(3);

        else if (scale > 100)
            titleText.setMaxLines(4);

        else
            titleText.setMaxLines(10);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void bind(ArticleShort article, int position) {
        // Time and opened marker are set even when the same article is bound again, so they stay
        // current for a reused row.
        timeText.setText(TimeFormatter.getInstance().formatRelative(article.getPublishedAt()));

        // The marker shows only when unread tracking is on, the id is non-empty and storage says
        // the article was not opened; INVISIBLE keeps its layout space in every other case.
        if (ApiEngineHelper.getSettings().getBooleanValue("settings_unread_allowed", false)
                && !TextUtils.isEmpty(article.getId())) {
            if (ApiEngineHelper.getStorage().isOpenedArticle(itemView.getContext(), article.getId())) {
                openedIcon.setVisibility(View.INVISIBLE);
            } else {
                openedIcon.setVisibility(View.VISIBLE);
            }
        } else {
            openedIcon.setVisibility(View.INVISIBLE);
        }

        // Heavy work is skipped when equals matches the held article, unless needsRebind forces
        // it.
        if (!article.equals(this.article) || needsRebind) {
            this.article = article;
            titleText.setText(article.getTitle());

            new ArticleTypeIconUpdater(iconImage, this.article.getType(), true).run();

            setupScheme();
            setupTypefaceSize();
            // Cleared only after theme and size are applied, so a later bind of the same article
            // takes the cheap path.
            needsRebind = false;

            // Example: if 320 dp is 640 px, a phone whose screen type is not 2 gets 640 by 640,
            // otherwise 640 by 360; the cast needs the row's context to be an Activity.
            int coverW = ScreenUtils.dpToPxTruncated(320);
            int coverH;
            // Square cover on phones unless the rotation is 2; otherwise 16:9
            if (ScreenUtils.getScreenType((Activity) itemView.getContext()) != 2
                    && ScreenUtils.isPhone())
                coverH = coverW;
            else
                coverH = (int) (coverW * 9.0 / 16.0);

            // Clears the old bitmap so a reused row never shows the previous cover, whether the
            // new article has no cover or its cover is still loading.
            coverImage.setImageBitmap(null);

            if (this.article.getCover() != null) {
                loadCover(coverImage, this.article.getCover(), coverW, coverH);
            }
        }
    }

    public final void loadCover(ImageView imageView, Media media, int coverW, int coverH) {
        String imageUrl = null;

        if (media != null && !TextUtils.isEmpty(media.getId())) {
            // Height is passed before width here.
            imageUrl = ApiEngineHelper.getApi().getImageUrl(imageView.getContext(),
                    media.getIssuer(), media.getId(), coverH, coverW, 10,
                    media.getEtag());
        }

        // With no media or an empty id the URL stays null and nothing loads, leaving the view
        // cleared by bind.
        if (imageUrl != null) {
            boolean canLoadImage = ApiEngineHelper.getSettings().getBooleanValue("settings_loading_image", true);

            // Image loading disabled: show the cover only if it is already in the disk cache
            if (!canLoadImage) {
                File file = ImageLoader.getInstance().getDiskCache().get(imageUrl);
                // A null cache file counts as not cached.
                boolean exists = file != null ? file.exists() : false;
                String suffix = "Image cached:" + exists + ", url:" + imageUrl;

                canLoadImage = exists;
            }

            if (canLoadImage) {
                // Shown through the shared loader with the article-image display options.
                ImageLoader.getInstance().displayImage(imageUrl, imageView, ImageLoaderHelper.getInstance().getConfigArticleImage());
            }
        }
    }
}
