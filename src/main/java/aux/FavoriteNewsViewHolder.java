/*
 * View holder for one favourite-news row: the constructor finds the date, title and delimiter
 * views, sets their typefaces and adds a click listener that opens ArticleActivity for the bound
 * article. bind fills the row, and setupScheme and setupTypefaceSize re-apply theme colours and
 * font sizes. The fields article, theme and needsRebind are inherited and are shared by bind, the
 * styling methods and the click handler, so a click before the first bind would read a null
 * article.
 */
package aux;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.ArticleShort;
import ru.belrolia.victory75.R;

public class FavoriteNewsViewHolder extends BaseViewHolder2 {

    public final TextView dateTimeView;
    public final TextView titleView;
    public final View delimiterView;

    public FavoriteNewsViewHolder(View itemView, final int pageId) {
        super(itemView);
        dateTimeView = (TextView) itemView.findViewById(R.id.item_news_favorite_date_time_text_view);
        titleView = (TextView) itemView.findViewById(R.id.item_news_favorite_title_text_view);
        titleView.setTypeface(FontCache.getInstance().getRegularSmallCell());
        dateTimeView.setTypeface(FontCache.getInstance().getBold());
        delimiterView = itemView.findViewById(R.id.item_news_favorite_delimiter);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StarterActivity.StarterActivityBuilder builder = new StarterActivity.StarterActivityBuilder(ArticleActivity.class);
                builder.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                builder.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                builder.putIntegerExtra("article_parent_source", 30);
                // The article is read when the click happens, not when the listener is created, so
                // the click opens whichever article was bound last.
                builder.putStringExtra("ArticleId", article.getId());
                builder.putStringExtra("Issuer", article.getIssuer());
                StarterActivity starter = builder.build();
                // The built starter is posted to the application's main handler instead of being
                // run inline.
                ReaderApp.getInstance().getMainHandler().post(starter);
            }
        });
    }

    public final void setupScheme() {
        itemView.setBackgroundColor(ThemeColors.getNewsBgColor(itemView.getContext(), theme));
        delimiterView.setBackgroundColor(ThemeColors.getSettingsDelimiterColor(itemView.getContext(), theme));
        Drawable drawable = null;
        // Only theme 1 gets the black-scheme foreground; any other value gets the white one.
        if (theme == 1)
            drawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.menu_button_special_bg_black_scheme);
        else
            drawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.white_button_special_bg);

        ((FrameLayout)itemView).setForeground(drawable);

        titleView.setTextColor(ThemeColors.getInvertedBlackWhiteColor(itemView.getContext(), theme));
        dateTimeView.setTextColor(ThemeColors.getValueTextColor(itemView.getContext(), this.theme));
    }

    public final void setupTypefaceSize() {
        Context context = itemView.getContext();
        // If no font-size setting is stored, 100 is used, and that value scales both base
        // dimensions.
        int sizeSetting = ApiEngineHelper.getSettings().getIntValue("settings_font_size", 100);
        float titleTextSize = TextSizeCalculator.scaleTextSize(sizeSetting, context.getResources().getDimension(R.dimen.text_size_news_title));
        float dateTimeTextSize = TextSizeCalculator.scaleTextSize(sizeSetting, context.getResources().getDimension(R.dimen.text_size_news_date_time));

        titleView.setTextSize(titleTextSize);
        dateTimeView.setTextSize(dateTimeTextSize);
    }

    public void bind(ArticleShort article, int pagePosition) {
        // The date is set on every bind, even when the rest of the refresh is skipped; publishedAt
        // is multiplied by 1000 first, so 1700000 becomes 1700000000.
        dateTimeView.setText(TimeFormatter.getInstance().formatDate(article.getPublishedAt() * 1000));
        // Title, colours and sizes are refreshed only for a new article or when forced
        if (!article.equals(this.article) || needsRebind) {
            this.article = article;
            titleView.setText(article.getTitle());
            setupScheme();
            setupTypefaceSize();
            // The flag is cleared here so the next bind of the same article skips the refresh
            // again.
            needsRebind = false;
        }
    }
}
