/*
 * Binds a short article record to a reusable news-list row: a relative date, the title, an
 * opened-article marker and an optional cover image. The constructor finds the views, sets their
 * typefaces and loads two foreground drawables once per holder. onBind fills the views, then calls
 * setupScheme and setupTypefaceSize so colors and text sizes follow the current theme and font
 * setting, and finally clears needsRebind. Text sizes are recomputed only when the stored
 * font-size setting differs from the last value applied.
 */
package aux

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.nostra13.universalimageloader.core.ImageLoader
import java.io.File
import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.data.article.ArticleShort
import ru.belrolia.reader4.data.article.Media
import ru.belrolia.reader4.util.imageloader.ImageLoaderHelper
import ru.belrolia.victory75.R

open class NewsItemHolder(itemView: View, pOrientation: Int) :
    BaseViewHolder2(itemView) {
    private val dateTime: TextView
    private val title: TextView
    /**
     * These three views are nullable because findViewById returns null when the layout lacks them;
     * every use goes through ?. so such rows still bind.
     */
    private val delimiter: View?
    private val openedArticleImage: View?
    private val image: ImageView?
    private val foregroundDrawableBlack: Drawable?
    private val foregroundDrawableWhite: Drawable?
    private var fontSize = 0


    init {
        dateTime = itemView.findViewById(R.id.item_news_date_time_text_view)
        title = itemView.findViewById(R.id.item_news_title_text_view)
        delimiter = itemView.findViewById(R.id.item_first_news_delimiter)
        image = itemView.findViewById(R.id.item_news_image)
        openedArticleImage = itemView.findViewById(R.id.item_news_opened_article_image_view)
        dateTime.typeface = FontCache.getInstance().bold
        title.typeface = FontCache.getInstance().regularSmallCell

        itemView.setOnClickListener(clickListener)
        // sScheme lives in the companion, so it is shared by all holders and filled from the panel
        // height only by the first one constructed.
        if (sScheme == 0) {
            sScheme = ScreenUtils.getPanelHeightPx()
        }
        foregroundDrawableBlack = ContextCompat.getDrawable(
            ReaderApp.getInstance(),
            R.drawable.menu_button_special_bg_black_scheme
        )
        foregroundDrawableWhite = ContextCompat.getDrawable(
            ReaderApp.getInstance(),
            R.drawable.white_button_special_bg
        )
    }

    override fun setupScheme() {
        val drawable: Drawable?

        itemView.setBackgroundColor(ThemeColors.getNewsBgColor(itemView.context, theme))
        delimiter?.setBackgroundColor(
            ThemeColors.getSettingsDelimiterColor(
                itemView.context,
                theme
            )
        )
        // A theme value of 1 selects the black-scheme foreground; any other value selects the
        // white one. The later cast requires itemView to be a FrameLayout, or binding throws
        // ClassCastException.
        drawable =
            if (theme == 1) foregroundDrawableBlack else foregroundDrawableWhite

        image?.setBackgroundColor(
            ThemeColors.getImagePlaceholderColor(
                itemView.context,
                theme
            )
        )
        (itemView as FrameLayout).foreground = drawable

        title.setTextColor(ThemeColors.getInvertedBlackWhiteColor(itemView.context, theme))

        dateTime.setTextColor(ThemeColors.getValueTextColor(itemView.context, theme))
    }

    override fun setupTypefaceSize() {
        val newFontSize: Int = ApiEngineHelper.getSettings().getIntValue(
            "settings_font_size",
            100
        )
        // With a stored setting of 120, the first bind scales both sizes and later binds with 120
        // skip the work.
        if (fontSize != newFontSize) {
            fontSize = newFontSize
            val newTitleTextSize: Float = TextSizeCalculator.scaleTextSize(newFontSize, titleTextSize)
            val newDateTimeTextSize: Float = TextSizeCalculator.scaleTextSize(newFontSize, dateTimeTextSize)
            title.textSize = newTitleTextSize
            dateTime.textSize = newDateTimeTextSize
        }
    }


    override fun onBind(pArticle: ArticleShort, position: Int) {
        dateTime.text = TimeFormatter.getInstance().formatRelative(pArticle.publishedAt)
        article = pArticle
        title.text = pArticle.title
        // The marker is considered only when the unread setting is on and the article has a
        // non-empty id; it is visible for articles not yet opened and hidden otherwise.
        if (ApiEngineHelper.getSettings().getBooleanValue(
                "settings_unread_allowed",
                false
            ) && !TextUtils.isEmpty(pArticle.id)
        ) {
            openedArticleImage?.visibility =
                if (ApiEngineHelper.getInstance().isOpenedArticle(
                        itemView.context,
                        pArticle.id
                    )
                ) View.INVISIBLE else View.VISIBLE
        } else {
            openedArticleImage?.visibility = View.INVISIBLE
        }
        // Holders are reused, so the previous row's bitmap is cleared and the image hidden before
        // deciding whether this article shows one.
        image?.setImageBitmap(null)
        image?.visibility = View.GONE

        val cover: Media? = article?.getCover()

        if (cover != null) {
            val isLoadingImage: Boolean = ApiEngineHelper.getSettings().getBooleanValue(
                "settings_loading_image", true
            )
            val imagePath: String? = cover.getPosterUrl()
            // With image loading on, any non-empty poster URL is displayed; with it off, the image
            // appears only if the disk cache already holds a file for that URL.
            if (isLoadingImage && !TextUtils.isEmpty(imagePath)) {
                image?.visibility = View.VISIBLE
                ImageLoader.getInstance().displayImage(
                    imagePath,
                    image, ImageLoaderHelper.getInstance().configNewItemListArticleImage, null
                )
            } else if (!TextUtils.isEmpty(imagePath)) {
                val imageFile: File? = ImageLoader.getInstance().diskCache.get(imagePath)
                if (imageFile != null && imageFile.exists()) {
                    image?.visibility = View.VISIBLE
                    ImageLoader.getInstance().displayImage(
                        imagePath,
                        image, ImageLoaderHelper.getInstance().configNewItemListArticleImage, null
                    )
                }
            }
        }
        // Scheme and sizes are reapplied on every bind, after the content is set.
        setupScheme()
        setupTypefaceSize()
        needsRebind = false
    }

    companion object {
        private var sScheme = 0
        /**
         * Base sizes are read once when the companion initializes, so ReaderApp's instance must
         * exist before the first holder is created.
         */
        private val titleTextSize =
            ReaderApp.getInstance().getResources().getDimension(R.dimen.text_size_news_title);
        private val dateTimeTextSize =
            ReaderApp.getInstance().getResources().getDimension(R.dimen.text_size_news_date_time);
    }
}
