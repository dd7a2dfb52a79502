package aux;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import ru.belrolia.reader4.data.NativeAdsWrapper;
import ru.belrolia.reader4.data.TemplateGoogleAdsWrapper;
import ru.belrolia.reader4.data.article.ArticleShort;
import ru.belrolia.reader4.data.article.ArticleShortBundle;
import ru.belrolia.reader4.data.article.IArticle;
import ru.belrolia.reader4.data.article.NewsBlockTitleItem;
import ru.belrolia.reader4.data.article.NewsHorizontalBlockItem;
import ru.belrolia.reader4.data.article.NextPageItem;
import ru.belrolia.reader4.data.article.body.SpaceItem;

public class ArticleListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public String filterText;
    public boolean isNightMode;
    public boolean adsEnabled;

    @Override
    public int getItemViewType(int i) {
        // A missing list or an out-of-range position yields 0 instead of throwing.
        if (articles == null || i >= articles.size()) {
            return 0;
        }
        IArticle article = articles.get(i);
        if (article == null) return 0;

        if (article instanceof NativeAdsWrapper) {
            return ((NativeAdsWrapper) article).getIntType();
        } else if (article instanceof ArticleShortBundle) {
            return 170;
        } else if (article instanceof SpaceItem) {
            return 110;
        } else if (article instanceof TemplateGoogleAdsWrapper) {
            return 220;
        } else if (article instanceof NewsBlockTitleItem) {
            return 120;
        } else if (article instanceof NewsHorizontalBlockItem) {
            return 60;

        } else if (adsEnabled) {
            if (article instanceof NextPageItem) {
                return 100;
            }

            return 50;
        } else if (article instanceof ArticleShort && ((ArticleShort) article).getBlock() != null
                && ((ArticleShort) article).getBlock().getStyle() != null
                && "cheetah".equalsIgnoreCase(((ArticleShort) article).getBlock().getStyle().getDisplayType())) {
            return 180;
        } else if (i == 0 && article instanceof ArticleShort) {
            ArticleShort articleShort = (ArticleShort) article;
            String type = articleShort.getType();

            if (articleShort.getCover() == null) {
                if (AppSettings.isTablet()) {
                    return 20;
                }
                return 20;
            } else if ("cartoon".equalsIgnoreCase(type) ||
                    "infographics".equalsIgnoreCase(type) ||
                    "visual_journalism_black".equalsIgnoreCase(type)) {
                return 40;
            } else {
                if (AppSettings.isTablet()) {
                    return 30;
                }
                return 30;
            }
        } else if (article instanceof ArticleShort) {
            ArticleShort articleShort = (ArticleShort) article;
            String type = articleShort.getType();
            // An article with no type falls back to 0 before any display-type check.
            if (TextUtils.isEmpty(type)) {
                return 0;
            }

            if (articleShort.getBlock() != null && articleShort.getBlock().getStyle() != null) {
                String displayType = articleShort.getBlock().getStyle().getDisplayType();
                if ("most_commented".equalsIgnoreCase(displayType)) {
                    return 130;
                } else if ("most_viewed".equalsIgnoreCase(displayType)) {
                    return 140;
                }
            }

            // In night mode these visual types all share 40. In day mode the same types fall
            // through to the filter and photobook checks instead.
            if (isNightMode && ("cartoon".equalsIgnoreCase(type)
                    || "infographics".equalsIgnoreCase(type)
                    || "visual_journalism_black".equalsIgnoreCase(type)
                    || "video".equalsIgnoreCase(type)
                    || "photobook".equalsIgnoreCase(type))) {
                return 40;
            } else if ("external".equalsIgnoreCase(type)) {
                return 10;

            } else if (!isNightMode) {
                //На фильтре инфографики или карикатур строится отдельная ветка
                if("infografika".equalsIgnoreCase(filterText) || "caricature".equalsIgnoreCase(filterText)) {
                    return 40;
                }
                //Если открыто что-то не из вышеперечисленного и это фотокнига,
                if("photobook".equalsIgnoreCase(type)) {
                    return 160;
                }
                //иначе просто стандартный итем в списке статей
                return 150;
            } else {
                return 10;
            }
        } else if (articles.get(i) instanceof NextPageItem) {
            return 100;
        } else if (articles.get(i) instanceof FeedHeaderItem) {
            return 190;
        }
        return 0;
    }

    @Override
    public long getItemId(int i) {
        // Ids come from hashCode, so two items with equal hashes share an id.
        return articles == null ? 0 : articles.get(i).hashCode();
    }

}
