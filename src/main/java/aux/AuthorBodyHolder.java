/*
 * Shows an article's author name, parsed from HTML with tappable links, in a themed text view;
 * each bind sets the text, then reapplies the theme colors and a text size computed from the
 * font-size setting.
 */
package aux;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.article.Author;
import ru.belrolia.victory75.R;

/**
 * Item view holder for displaying author of the article in the body
 */
public class AuthorBodyHolder extends ArticleBodyViewHolder {

    public final TextView valueTextView;
    public final float displayNameTextSize;
    /**
     * Holds Float.MIN_NORMAL until setupTypefaceSize stores the scaled size.
     */
    public float textSize = Float.MIN_NORMAL;

    public AuthorBodyHolder(View itemView) {
        super(itemView);
        this.valueTextView = (TextView) itemView.findViewById(R.id.item_article_author_value_text_view);
        valueTextView.setTypeface(FontCache.getInstance().getSemiBoldItalic());
        this.displayNameTextSize = itemView.getResources().getDimension(R.dimen.article_authors_display_name_text_size_body);
        // Without this movement method, links in the parsed HTML would not respond to taps.
        valueTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void setupScheme() {
        itemView.setBackgroundColor(ThemeColors.getNewsBgColor(itemView.getContext(), mTheme));
        valueTextView.setTextColor(ThemeColors.getArticleTextColor(itemView.getContext(), mTheme));
        valueTextView.setLinkTextColor(ThemeColors.getArticleLinkColor(itemView.getContext(), mTheme));
    }

    public final void setupTypefaceSize() {
        // The font-size setting falls back to 100 when unset and scales the body display-name
        // dimension.
        textSize = TextSizeCalculator.scaleTextSize(ApiEngineHelper.getSettings().getIntValue("settings_font_size", 100), displayNameTextSize);
        valueTextView.setTextSize(textSize);
    }

    public void bindAuthor(Author author) {
        String authorNames = author.getName();
        // A null or empty name sets empty text, so no earlier text stays in the view.
        if (TextUtils.isEmpty(authorNames)) {
            valueTextView.setText("");
        } else {
            valueTextView.setText(HtmlCompat.fromHtml(authorNames, HtmlCompat.FROM_HTML_MODE_LEGACY));
        }
        // Colors and size are reapplied on every bind, so they follow the current theme and
        // setting.
        setupScheme();
        setupTypefaceSize();
    }
}
