/*
 * Shows a body item's publication time as text formatted by TimeFormatter, coloured with the
 * inherited theme.
 */
package aux;

import android.view.View;
import android.widget.TextView;

import ru.belrolia.reader4.data.article.body.DateTimeBodyItem;
import ru.belrolia.victory75.R;

/** The publication date and time line of the article body. */
public class DateTimeHolder extends ArticleBodyViewHolder {

    public final TextView dateView;

    public DateTimeHolder(View itemView) {
        super(itemView);
        dateView = itemView.findViewById(R.id.item_body_date_time_text_view);
    }

    @Override
    public void setupScheme() {
        itemView.setBackgroundColor(ThemeColors.getNewsBgColor(ctx, mTheme));
        dateView.setTextColor(ThemeColors.getArticleTextColor(ctx, mTheme));
    }

    /**
     * Sets the text, then runs setupScheme so the row's background and text colours match mTheme;
     * setupScheme is public and can also run alone to recolour the row on a theme change.
     */
    public void bind(DateTimeBodyItem item) {
        dateView.setText(TimeFormatter.getInstance().formatDateTime(item.getUnixTime()));
        setupScheme();
    }
}
