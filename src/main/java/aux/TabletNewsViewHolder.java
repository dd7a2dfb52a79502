/*
 * Binds a short article to a tablet news list cell. The constructor looks up the child views, sets
 * their fonts and loads two foreground drawables. bind fills in the date, title, opened mark, type
 * icon and cover image, then calls setupScheme to color the cell for the current theme and
 * setupTypefaceSize to scale the text by the font-size setting. The static imageWidth is shared by
 * every holder and is set once, by the first holder built.
 */
package aux;

import android.content.Context;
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
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.ArticleShort;
import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.reader4.ui.view.ScaledImageView;
import ru.belrolia.reader4.util.imageloader.ImageLoaderHelper;
import ru.belrolia.victory75.R;

public class TabletNewsViewHolder extends BaseViewHolder2 {

	public final TextView dateTimeView;
	public final TextView titleView;
	public final View delimiterView;

	public final ScaledImageView imageView;
	public final ImageView mediaIconView;

	public final View openedMarkView;

	public final Drawable lightBackground;
	public final Drawable darkBackground;

	/**
	 * Shared by all instances. Zero means not yet measured, so the first constructor sets it from
	 * the panel height and later constructors keep that value.
	 */
	public static int imageWidth;

	public TabletNewsViewHolder(View rootView, int maxLines) {
		super(rootView);

		dateTimeView = (TextView) rootView.findViewById(R.id.item_tablet_news_date_time_text_view);
		dateTimeView.setTypeface(FontCache.getInstance().getBold());

		titleView = (TextView) rootView.findViewById(R.id.item_tablet_news_title_text_view);
		titleView.setTypeface(FontCache.getInstance().getRegularSmallCell());

		delimiterView = rootView.findViewById(R.id.item_tablet_news_delimiter);

		mediaIconView = (ImageView) rootView.findViewById(R.id.item_tablet_news_media_article_icon);

		imageView = (ScaledImageView) rootView.findViewById(R.id.item_tablet_news_image);
		// The 3:2 ratio pairs with the cover request in bind, whose height is imageWidth / 2 * 3.
		imageView.setRatio(3d / 2d);

		openedMarkView = rootView.findViewById(R.id.item_news_opened_article_image_view);

		rootView.setOnClickListener(clickListener);

		if (imageWidth == 0) {
		    imageWidth = ScreenUtils.getPanelHeightPx();
		}

		darkBackground = ContextCompat.getDrawable(ReaderApp.getInstance(), R.drawable.menu_button_special_bg_black_scheme);

		lightBackground = ContextCompat.getDrawable(ReaderApp.getInstance(), R.drawable.white_button_special_bg);
	}

	public final void setupScheme() {
		itemView.setBackgroundColor(ThemeColors.getNewsBgColor(itemView.getContext(), theme));

		delimiterView.setBackgroundColor(ThemeColors.getSettingsDelimiterColor(itemView.getContext(), theme));

		// A theme value of 1 selects the dark drawable; any other value gets the light one.
		Drawable bgDrawable =  theme == 1 ? darkBackground: lightBackground;

		imageView.setBackgroundColor(ThemeColors.getImagePlaceholderColor(itemView.getContext(), theme));

		((FrameLayout)itemView).setForeground(bgDrawable);

		titleView.setTextColor(ThemeColors.getInvertedBlackWhiteColor(itemView.getContext(), theme));
		dateTimeView.setTextColor(ThemeColors.getValueTextColor(itemView.getContext(), theme));
	}

	public final void setupTypefaceSize() {
		Context context = itemView.getContext();

		// Falls back to 100 percent when the setting is absent.
		int percent = ApiEngineHelper.getSettings().getIntValue("settings_font_size", 100);

		int textSizeId = R.dimen.text_size_news_title_tablet;
		// On normal screens the date and title both start from the same title dimension, so they
		// share a size. Large screens switch each one to its own big-tablet dimension.
		int textDateSizeId = R.dimen.text_size_news_title_tablet;

		if (ScreenUtils.isLargeScreen()) {
			textDateSizeId = R.dimen.text_size_news_date_time_big_tablet;
			 textSizeId = R.dimen.text_size_news_title_big_tablet;
		}

		float titleTextSize = TextSizeCalculator.scaleTextSize(percent,
				context.getResources().getDimension(textSizeId));

		float titleDateTextSize = TextSizeCalculator.scaleTextSize(percent,
				context.getResources().getDimension(textDateSizeId));

		titleView.setTextSize(titleTextSize);
		dateTimeView.setTextSize(titleDateTextSize);

	}

	@Override
	public void bind(final ArticleShort article, int scheme) {
		// The published time is multiplied by 1000, so it is treated as seconds and passed on as
		// milliseconds.
		dateTimeView.setText(TimeFormatter.getInstance().formatDate(article.getPublishedAt() * 1000));

		this.article = article;

		titleView.setText(article.getTitle());

		// The mark is visible only when the unread setting is on (it defaults to off), the article
		// has a non-empty id and the store does not list it as opened. In every other case it is
		// hidden.
		if (ApiEngineHelper.getSettings().getBooleanValue("settings_unread_allowed", false)
				&& !TextUtils.isEmpty(article.getId()))
			if (ApiEngineHelper.getOpenedArticlesStore().isOpenedArticle(itemView.getContext(), article.getId())) {
				openedMarkView.setVisibility(View.INVISIBLE);
			} else {
				openedMarkView.setVisibility(View.VISIBLE);
			}
		else {
			openedMarkView.setVisibility(View.INVISIBLE);
		}

		// Article image
		imageView.setImageBitmap(null);
		// The image starts cleared and hidden, and it becomes visible only once a load is started
		// below.
		imageView.setVisibility(View.GONE);

		ArticleTypeIconUpdater articleTypeIconUpdater = new ArticleTypeIconUpdater(mediaIconView, article.getType(), true);
		articleTypeIconUpdater.run();

		Media cover = this.article.getCover();

		if (cover != null) {
			String imageUri = null;

			if (!TextUtils.isEmpty(cover.getId())) {

				// The request is imageWidth wide and one and a half times as tall. For example, an
				// imageWidth of 400 asks for 400 by 600.
				imageUri = ApiEngineHelper.getHelper().getImageUrl(itemView.getContext(), cover.getIssuer(),
						cover.getId(), imageWidth, (int)(imageWidth / 2.0f * 3), 10, cover.getEtag());
			}

			if (!TextUtils.isEmpty(imageUri)) {
				// When image loading is switched off, the cover is still shown if it is already in
				// the disk cache. A null cache entry counts as not cached.
				boolean isLoadingImages = ApiEngineHelper.getSettings().getBooleanValue("settings_loading_image", true);
				boolean isImageCached = false;
				if (!isLoadingImages) {
					File f = ImageLoader.getInstance().getDiskCache().get(imageUri);
					isImageCached = (f != null) ? f.exists() : false;
				}

				if (isLoadingImages || isImageCached) {
					imageView.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(imageUri, imageView,
							ImageLoaderHelper.getInstance().getConfigNewItemListArticleImage(), null);
				}
			}

        } else {
            // With no cover, the type icon is hidden, overriding what the icon updater set above.
            mediaIconView.setVisibility(View.GONE);
        }

        // Styling runs after the content on every bind, so the current theme and font size always
        // apply.
        setupScheme();
        setupTypefaceSize();

		needsRebind = false;
	}
}
