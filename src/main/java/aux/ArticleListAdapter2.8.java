package aux;

import android.util.SparseIntArray;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.ListIterator;
import ru.belrolia.reader4.data.article.ArticleShort;
import ru.belrolia.reader4.data.article.IArticle;
import ru.belrolia.reader4.data.article.NextPageItem;
import ru.belrolia.reader4.data.hs.Section;

// Adapter for the article list: articles, ad placement and theme.
public class ArticleListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public int theme;
    public ArrayList<AbstractNewsHolder> items;
    public SparseIntArray adPositions;
    public LinkedHashMap<Integer, IArticle> articlesById;
    public boolean hasMore;
    public NextPageItem nextPageItem;
    public String lastArticleId;
    public String filterText;
    public boolean adsEnabled;
    public boolean duplicateFound = false;

    public void updateArticles(ArrayList<IArticle> articles, boolean addOnly) {
        articleList.clear();
        articleList.addAll(articles);

        boolean sameCategory = false;
        boolean listScrolledToEnd = false;

        duplicateFound = false;
        // Walk back to the last real article and remember its id
        ListIterator<IArticle> i = articles.listIterator(articles.size());
        while (i.hasPrevious()) {
            IArticle a = i.previous();
            // Skips the trailing paging marker so that only a real article's id is compared and
            // stored.
            if (a instanceof ArticleShort && (!(a instanceof NextPageItem))) {
                // The same last id as the previous call means no new articles arrived, so
                // lastArticleId is left as it is.
                if (lastArticleId != null && lastArticleId.equalsIgnoreCase(((ArticleShort) a).getId())) {
                    sameCategory = true;
                    listScrolledToEnd = true;
                    break;
                }
                lastArticleId = ((ArticleShort) a).getId();
                sameCategory = true;
                break;
            }
        }

        if (!articles.isEmpty() && articles.get(articles.size() - 1) instanceof NextPageItem) {
            // Once new articles have arrived, more pages are flagged only if the new marker's id
            // matches the stored marker's id, case-insensitively.
            if (sameCategory && !listScrolledToEnd) {
                hasMore = nextPageItem != null &&
                        nextPageItem.getId().equalsIgnoreCase(((NextPageItem) articles.get(articles.size() - 1)).getId());
            } else {
                hasMore = true;
            }
            nextPageItem = (NextPageItem) articles.get(articles.size() - 1);
        } else {
            nextPageItem = null;
            hasMore = false;
        }

        // Phones skip ads for the "infografika" and "caricature" filters; tablets always get them.
        if (AppSettings.isTablet() || !"infografika".equalsIgnoreCase(filterText) && !"caricature".equalsIgnoreCase(filterText)) {
            // A full reload rebuilds ad slots from scratch, while appending keeps the existing
            // slots in line first.
            if (!addOnly) {
                resetAds();
                insertAds();
            } else {
                reconcileAdPositions();
                insertAds();
            }
        }

        if (filterText != null) {
            SectionHolder holder = ApiConstants.findFeedLocation(filterText);
            if (holder != null) {
                Section section = holder.section;
                if (section != null && "main".equalsIgnoreCase(section.getId())) {
                    insertFeedHeader();
                }
            }
        }
        // A single full refresh runs after ads and the header are placed.
        notifyDataSetChanged();
    }

    public void setTheme(int theme) {
        this.theme = theme;
        ArrayList<AbstractNewsHolder> list = items;
        if (list != null) {
            for (AbstractNewsHolder article : list) {
                article.setTheme(this.theme);
            }
        }
        notifyDataSetChanged();
    }

    public void updateArticles(ArrayList<IArticle> articles) {
        updateArticles(articles, false);
    }

    public void setCompact(boolean compact) {
        this.adsEnabled = compact;
    }

}
