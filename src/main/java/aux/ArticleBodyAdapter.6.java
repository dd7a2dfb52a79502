package aux;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.ListIterator;
import ru.belrolia.reader4.data.NativeAdsWrapper;
import ru.belrolia.reader4.data.article.IBodyItem;
import ru.belrolia.reader4.data.article.body.RelapAdsItem;
import ru.belrolia.reader4.data.article.body.RelapArticleItem;
import ru.belrolia.reader4.data.article.body.RelapTitleItem;
import ru.belrolia.reader4.relap.RelapRecommendationIncomeEvent;

public class ArticleBodyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LinkedHashMap<Integer, NativeAdsWrapper> nativeAds;

    public void onEventMainThread(RelapRecommendationIncomeEvent event) {
        if (event.getRelapCacheItem().getRelapItems().isEmpty()) return; //ничегошеньки не прислали

        //проверить, что рекомендация пришла для той новости, которая сейчас показана
        int firstPos = -1;
        // Only the first title item is checked, and the loop stops there whether or not the
        // article id matches; ids are compared ignoring case.
        for (int i = 0; i < bodyItems.size(); ++i) {
            IBodyItem item = bodyItems.get(i);
            if (item instanceof RelapTitleItem) {
                if (event.getRelapCacheItem().getArticleId().equalsIgnoreCase(((RelapTitleItem) item).getArticleId())) {
                    firstPos = i;
                }
                break;
            }
        }

        if (firstPos < 0) return;

        ArrayList femItems = event.getRelapCacheItem().getRelapItems();
        // Removing through the iterator avoids ConcurrentModificationException and clears earlier
        // recommendation and ad items, so a repeated event does not duplicate them.
        ListIterator<IBodyItem> iterator = bodyItems.listIterator();
        // Size is taken before removal so the difference gives the removed count.
        int size = bodyItems.size();
        while (iterator.hasNext()) {
            IBodyItem item = iterator.next();
            if ((item instanceof RelapArticleItem)
                    || (item instanceof RelapAdsItem)) {
                iterator.remove();
            }
        }

        if (size != bodyItems.size())
            notifyItemRangeRemoved(bodyItems.size() - 1, size - bodyItems.size());

        // the first recommendation replaces the title item, the rest are appended
        for (int n = 0; n < femItems.size(); n++) {
            if (n == 0) {
                IBodyItem item = (IBodyItem) femItems.get(n);
                bodyItems.set(firstPos, item);
                notifyItemChanged(firstPos);
            } else {
                ((ArrayList) bodyItems).add(femItems.get(n));
            }
        }
        // The count leaves out the first item, which took the title's slot; four recommendations
        // give three insertions. It is never negative because empty lists return early.
        notifyItemRangeInserted(firstPos + 1, femItems.size() - 1);

    }

    public void clearAds() {
    }
}
