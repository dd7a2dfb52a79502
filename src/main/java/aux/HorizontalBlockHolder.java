/*
 * Fills a grid-block row with one text view for each short article in the block. bindItem clears
 * the container, colours the row for the theme, and adds a title for each article that posts
 * OpenArticles with that article's id when tapped.
 */
package aux;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ru.belrolia.reader4.data.article.ArticleShort;
import ru.belrolia.reader4.data.article.IArticle;
import ru.belrolia.reader4.data.article.NewsHorizontalBlockItem;
import ru.belrolia.reader4.event.feed.OpenArticles;
import ru.belrolia.victory75.R;

/**
 * The row of a grid block: one title per article, each opening its article.
 */
public class HorizontalBlockHolder extends BaseViewHolder2 {
    public final ViewGroup container;

    public HorizontalBlockHolder(View itemView) {
        super(itemView);
        container = (ViewGroup) itemView.findViewById(R.id.item_news_horizontal_container);
    }

    public void bindItem(NewsHorizontalBlockItem item) {
        // Holders are recycled, so without this clear the titles of a previously bound block would
        // stay next to the new ones.
        container.removeAllViews();
        itemView.setBackgroundColor(ThemeColors.getNewsBgColor(itemView.getContext(), theme));
        for (IArticle article : item.getList()) {
            // Only ArticleShort items get a title. Other IArticle kinds are skipped and get no
            // view.
            if (!(article instanceof ArticleShort)) continue;
            final ArticleShort articleShort = (ArticleShort) article;
            TextView title = new TextView(itemView.getContext());
            title.setText(articleShort.getTitle());
            title.setTextColor(ThemeColors.getArticleTitleWithoutImageColor(itemView.getContext(), theme));
            title.setOnClickListener(v -> new OpenArticles(articleShort.getId()).post());
            container.addView(title);
        }
    }
}
