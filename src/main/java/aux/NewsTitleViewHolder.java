/*
 * Holds the views of one news-title list item and fills them from an ArticleShort. The constructor
 * sets the top padding, bold fonts and the click listener once. Each call to bind applies theme
 * colors, the relative date and the unread marker. It sets the title and text sizes only for a
 * different article or when needsRebind is set.
 */
package aux;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.article.ArticleShort;
import ru.belrolia.victory75.R;

public class NewsTitleViewHolder extends BaseViewHolder2 {
    public final TextView dateTimeView;
    public final TextView titleView;
    public final View openedArticleView;

    public NewsTitleViewHolder(View itemView, int myTypeScheme) {
        super(itemView);
        // Scheme 2 gets 25 dp of top padding and any other value gets 54 dp, converted to pixels
        // before setPadding.
        int topAdjust = myTypeScheme == 2
                ? ScreenUtils.dpToPxTruncated(25)
                : ScreenUtils.dpToPxTruncated(54);

        itemView.setPadding(0, topAdjust, 0, 0);

        dateTimeView = (TextView) itemView.findViewById(R.id.item_news_date_time_text_view);
        dateTimeView.setTypeface(FontCache.getInstance().getBold());

        titleView = (TextView) itemView.findViewById(R.id.item_news_title_text_view);
        titleView.setTypeface(FontCache.getInstance().getBold());

        openedArticleView = itemView.findViewById(R.id.item_news_opened_article_image_view);

        itemView.setOnClickListener(clickListener);
    }

    /**
     * Colors come from ThemeColors for the inherited theme value. The item root must be a
     * FrameLayout, since the foreground is set through a cast.
     */
    public final void setupScheme() {
        itemView.setBackgroundColor(ThemeColors.getArticleTitleBgWithoutImageColor(itemView.getContext(), theme));

        // Theme 1 gets the black-scheme foreground drawable and any other value gets the white
        // one.
        Drawable fg = theme == 1
                ? ContextCompat.getDrawable(itemView.getContext(), R.drawable.menu_button_special_bg_black_scheme)
                : ContextCompat.getDrawable(itemView.getContext(), R.drawable.white_button_special_bg);

        ((FrameLayout) itemView).setForeground(fg);

        titleView.setTextColor(ThemeColors.getArticleTitleWithoutImageColor(itemView.getContext(), theme));
        dateTimeView.setTextColor(ThemeColors.getArticleTitleWithoutImageColor(itemView.getContext(), theme));
    }

    public final void setupTypefaceSize() {
        final Context context = itemView.getContext();
        // The stored font size defaults to 100 when unset and scales both dimensions below through
        // TextSizeCalculator.
        final int curSize = ApiEngineHelper.getSettings().getIntValue("settings_font_size", 100);

        // Tablets keep the tablet title dimension for both views, or the big tablet ones on a large
        // screen. The phone check comes first, so a phone gets the article sizes.
        int titleTextSizeRes = R.dimen.text_size_news_title_tablet;
        int dateTimeTextSizeRes = R.dimen.text_size_news_title_tablet;
        if (ScreenUtils.isPhone()) {
            titleTextSizeRes = R.dimen.text_size_article_title;
            dateTimeTextSizeRes = R.dimen.text_size_article_text;
        } else if (ScreenUtils.isLargeScreen()) {
            titleTextSizeRes = R.dimen.text_size_news_title_big_tablet;
            dateTimeTextSizeRes = R.dimen.text_size_news_date_time_big_tablet;
        }

        // Both sizes read the chosen dimension resources in pixels and scale them by the same
        // font-size value.
        final float tsTitle = TextSizeCalculator.scaleTextSize(curSize, context.getResources().getDimension(titleTextSizeRes));
        final float tsDateTime = TextSizeCalculator.scaleTextSize(curSize, context.getResources().getDimension(dateTimeTextSizeRes));

        titleView.setTextSize(tsTitle);
        dateTimeView.setTextSize(tsDateTime);
    }

    public void bind(ArticleShort articleShort, int myTypeScheme) {
        setupScheme();

        // The date is refreshed on every bind, before the early return, so a reused item keeps a
        // current relative time.
        dateTimeView.setText(TimeFormatter.getInstance().formatRelative(articleShort.getPublishedAt()));

        // The unread marker is shown only while the article has not been opened yet
        final boolean allowedUnread = ApiEngineHelper.getSettings().getBooleanValue("settings_unread_allowed", false);
        // The marker is hidden when the setting is off (it defaults to false) or when the id is
        // null or empty.
        if (allowedUnread && !TextUtils.isEmpty(articleShort.getId())) {
            final boolean isArticleOpened = ApiEngineHelper.getSettings().isOpenedArticle(itemView.getContext(), articleShort.getId());
            if (isArticleOpened) {
                openedArticleView.setVisibility(View.INVISIBLE);
            } else {
                openedArticleView.setVisibility(View.VISIBLE);
            }
        }
        else {
            openedArticleView.setVisibility(View.INVISIBLE);
        }

        // For the same article by equals with no pending rebind, the title and sizes are kept and
        // only the steps above run again.
        if (articleShort.equals(article) && !needsRebind) {
            return;
        }
        article = articleShort;
        titleView.setText(articleShort.getTitle());

        setupTypefaceSize();

        // Clearing the flag lets the next bind of the same article skip the title and size work.
        needsRebind = false;
    }
}
