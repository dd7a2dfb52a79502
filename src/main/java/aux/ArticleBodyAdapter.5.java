package aux;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import ru.belrolia.reader4.data.NativeAdsWrapper;
import ru.belrolia.reader4.data.article.IBodyItem;
import ru.belrolia.reader4.data.article.body.ReactionsBodyItem;
import ru.belrolia.reader4.event.IncomeReactionsResult;
import ru.belrolia.reader4.event.RebindPollResult;

public class ArticleBodyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<ArticleBodyViewHolder> footerItems;
    public LinkedHashMap<Integer, NativeAdsWrapper> nativeAds;

    // Returns ads that were never shown back to the provider, then drops all held ads.
    public void clearAds() {
        for (Iterator<Map.Entry<Integer, NativeAdsWrapper>> iterator = nativeAds.entrySet().iterator(); iterator.hasNext(); ) {
            NativeAdsWrapper wrapper = iterator.next().getValue();
            if (!wrapper.isImpressed()) {
                AdsProvider.getAdsManager().putAd(wrapper.getId(), wrapper);
            }
            // Removal goes through the iterator, because removing from the map directly inside
            // this loop would throw ConcurrentModificationException.
            iterator.remove();
        }
        nativeAds.clear();
    }

    public void onEventMainThread(IncomeReactionsResult incomeReactionsResult) {
        boolean changed = false;
        int pos = 0;
        for (int i = 0; i < bodyItems.size(); i++) {
            IBodyItem iBodyItem = bodyItems.get(i);
            if (iBodyItem instanceof ReactionsBodyItem) {
                // Article ids match case-insensitively. The incoming item replaces the old one in
                // place, so the list size and all other positions stay the same.
                if (incomeReactionsResult.getReactionsBodyItem().getArticleId()
                        .equalsIgnoreCase(((ReactionsBodyItem) iBodyItem).getArticleId())) {
                    bodyItems.set(i, incomeReactionsResult.getReactionsBodyItem());
                    changed = true;
                    pos = i;
                    // Only the first matching reactions item is replaced and redrawn.
                    break;
                }
            }
        }

        if (changed) {
            notifyItemChanged(pos);
        }
    }

    public void onEventMainThread(RebindPollResult r) {
        boolean changed = false;
        int pos = 0;
        for (int i = 0; i < bodyItems.size(); i++) {
            IBodyItem iBodyItem = bodyItems.get(i);
            // Nothing is replaced here. The first equal item is only redrawn, so its holder
            // rebinds from the object already in the list.
            if (r.getPollItem().equals(iBodyItem)) {
                changed = true;
                pos = i;
                break;
            }
        }
        if (changed) {
            notifyItemChanged(pos);
        }
    }

}
