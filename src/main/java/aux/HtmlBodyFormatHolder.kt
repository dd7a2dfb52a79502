/*
 * Shows an article's lead as HTML in one italic TextView whose links respond to taps. The
 * constructor sets the top margin, typeface and link handling, and reads the base body text size
 * once. bindLead then sets the text, applies the theme colours and rescales the font from the
 * stored size setting.
 */
package aux

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.data.article.body.LeadBodyItem
import ru.belrolia.victory75.R

class HtmlBodyFormatHolder(itemView: View) : ArticleBodyViewHolder(itemView) {

    val textView: TextView = itemView.findViewById(R.id.item_article_html_value_text_view)
    var fontSize = 1.1754944e-38f
    val bodyTextSize: Float

    init {
        // top margin of 16, other margins unchanged
        val params = textView.layoutParams as RelativeLayout.LayoutParams
        params.setMargins(
            params.leftMargin, ScreenUtils.dpToPxTruncated(16),
            params.rightMargin, params.bottomMargin
        )
        textView.layoutParams = params
        textView.typeface = FontCache.getInstance().getItalic()
        bodyTextSize = itemView.resources.getDimension(R.dimen.article_html_text_size_body)

        textView.linksClickable = true
        // LinkMovementMethod makes the link spans produced by HtmlCompat react to taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun setupScheme() {
        this.itemView.setBackgroundColor(ThemeColors.getNewsBgColor(this.itemView.context, mTheme))
        this.textView.setTextColor(ThemeColors.getArticleTextColor(this.itemView.context, mTheme))
        this.textView.setLinkTextColor(ThemeColors.getArticleLinkColor(this.itemView.context, mTheme))
    }

    fun setupTypefaceSize() {
        // Text size
        val fontSizePercent = ApiEngineHelper.getSettings().getIntValue(
            "settings_font_size", 100
        )
        // Scaling always starts from bodyTextSize, so binding again does not compound the size;
        // the percentage is 100 when nothing is stored.
        fontSize = TextSizeCalculator.scaleTextSize(fontSizePercent, bodyTextSize)
        textView.textSize = fontSize
    }

    fun bindLead(pData: LeadBodyItem) {
        // Clearing first stops a reused holder from keeping the previous lead when this lead is
        // null.
        textView.text = ""
        val lead = pData.lead
        if (lead != null) {
            textView.text = HtmlCompat.fromHtml(lead, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        setupScheme()
        setupTypefaceSize()
    }
}
