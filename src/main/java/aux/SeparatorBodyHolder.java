/*
 * Shows a separator row in an article body: a bold text view with the publication time, over a
 * background taken from the theme. The constructor looks up the text view and sets its typeface.
 * Each bind fills in the text and then calls setupScheme, so the background matches the holder's
 * current theme.
 */
package aux;

import android.view.View;
import android.widget.TextView;

import ru.belrolia.reader4.data.article.body.SeparatorItem;
import ru.belrolia.victory75.R;

public final class SeparatorBodyHolder extends ArticleBodyViewHolder {

    /**
     * Looked up once in the constructor; bind replaces its text on every call.
     */
    public final TextView separatorTimeTextView;

    public SeparatorBodyHolder(View itemView) {
        super(itemView);
        Preconditions.checkNotNullParameter(itemView, "itemView");
        View findViewById = itemView.findViewById(R.id.item_body_separator_time_text_view);
        Preconditions.checkExpressionValueIsNotNull(findViewById, "itemView.findViewById(R.\u2026separator_time_text_view)");
        this.separatorTimeTextView = (TextView) findViewById;
        FontCache typefaceManager = FontCache.getInstance();
        Preconditions.checkExpressionValueIsNotNull(typefaceManager, "TypefaceHelper.getInstance()");
        this.separatorTimeTextView.setTypeface(typefaceManager.getBold());
    }

    @Override
    public void setupScheme() {
        View view = this.itemView;
        Preconditions.checkExpressionValueIsNotNull(view, "itemView");
        // The colour is read for mTheme on each call, so a new theme only shows once this runs
        // again.
        view.setBackgroundColor(ThemeColors.getNewsBgColor(view.getContext(), this.mTheme));
    }

    public final void bind(SeparatorItem separatorItem) {
        Preconditions.checkNotNullParameter(separatorItem, "pData");
        // A zero or negative time clears the text, so a reused row does not keep the previous
        // item's time.
        if (separatorItem.getPublishedAt() > 0) {
            // publishedAt is in seconds; the formatter expects milliseconds
            long timeMillis = ((long) 1000) * separatorItem.getPublishedAt();
            TextView textView = this.separatorTimeTextView;
            TimeFormatter instance = TimeFormatter.getInstance();
            textView.setText(instance.formatTime(timeMillis));
        } else {
            this.separatorTimeTextView.setText("");
        }
        // Runs after the text is set, so every bind also reapplies the background.
        setupScheme();
    }
}
