/*
 * Shows one HTML body item of an article as styled text in a TextView with tappable links. The
 * constructor finds the view, sets the semi-bold font and link handling, and reads the base text
 * size once. Each bindData call converts the item's HTML to styled text, then applies the theme
 * colors and the font size from the stored setting.
 */
package aux;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.article.body.BodyItem;
import ru.belrolia.victory75.R;

public final class HtmlBodyHolder extends ArticleBodyViewHolder {

    public final TextView textView;

    /**
     * Holds Float.MIN_NORMAL until setupTypefaceSize first runs, then the last scaled size.
     */
    public float textSize = Float.MIN_NORMAL;
    public final float bodyTextSize;

    public HtmlBodyHolder(View itemView) {
        super(itemView);
        View findViewById = itemView.findViewById(R.id.item_article_html_value_text_view);
        this.textView = (TextView) findViewById;
        FontCache instance = FontCache.getInstance();
        this.textView.setTypeface(instance.getSemiBold());
        this.bodyTextSize = itemView.getResources().getDimension(R.dimen.article_html_text_size_body);
        this.textView.setLinksClickable(true);
        // Without LinkMovementMethod the link spans would show but would not respond to taps.
        this.textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void setupScheme() {
        View itemView = this.itemView;
        itemView.setBackgroundColor(ThemeColors.getNewsBgColor(
                this.itemView.getContext(), this.mTheme));
        this.textView.setTextColor(ThemeColors.getArticleTextColor(
                this.itemView.getContext(), this.mTheme));
        this.textView.setLinkTextColor(ThemeColors.getArticleLinkColor(
                this.itemView.getContext(), this.mTheme));
    }

    public final void setupTypefaceSize() {
        // Reads the font size setting, which defaults to 100 when unset, and scales it against the
        // base size read in the constructor.
        int intValue = ApiEngineHelper.dutyHelperToken().getIntValue(
                "settings_font_size",
                100);
        this.textSize = TextSizeCalculator.scaleTextSize(intValue, this.bodyTextSize);
        this.textView.setTextSize(this.textSize);
    }

    public final void bindData(BodyItem pData) {
        String html = pData.getHtml();
        // When the item has no HTML, the text in the view is cleared.
        if (html != null) {
            // Legacy mode separates block-level elements with blank lines.
            this.textView.setText(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY));
        } else {
            this.textView.setText(null);
        }
        // Colors and size are set again on each bind, so the current theme and font setting take
        // effect.
        this.setupScheme();
        this.setupTypefaceSize();
    }
}
