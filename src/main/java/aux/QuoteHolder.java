/*
 * Shows a QuoteItem in two text views that the constructor finds once. bind sets the quote and the
 * optional author line, then calls setupScheme, which colours the row from the base holder's ctx
 * and mTheme.
 */
package aux;

import android.view.View;
import android.widget.TextView;

import ru.belrolia.reader4.data.article.body.QuoteItem;
import ru.belrolia.victory75.R;

/** A quote in the article body, with its author's name below when known. */
public class QuoteHolder extends ArticleBodyViewHolder {

    public final TextView quoteView;
    public final TextView authorView;

    public QuoteHolder(View itemView) {
        super(itemView);
        quoteView = itemView.findViewById(R.id.item_body_quote_text_view);
        authorView = itemView.findViewById(R.id.item_body_quote_author_text_view);
    }

    @Override
    public void setupScheme() {
        itemView.setBackgroundColor(ThemeColors.getArticleQuoteBgColor(ctx, mTheme));
        quoteView.setTextColor(ThemeColors.getArticleTextColor(ctx, mTheme));
        authorView.setTextColor(ThemeColors.getArticleTextColor(ctx, mTheme));
    }

    public void bind(QuoteItem item) {
        quoteView.setText(item.getQuote());
        // Both the author and its name must be non-null. Otherwise the line is hidden and its text
        // cleared, so a reused holder keeps no earlier name.
        boolean hasAuthor = item.getAuthor() != null && item.getAuthor().getName() != null;
        authorView.setVisibility(hasAuthor ? View.VISIBLE : View.GONE);
        authorView.setText(hasAuthor ? item.getAuthor().getName() : null);
        // Colours are applied again on every bind.
        setupScheme();
    }
}
