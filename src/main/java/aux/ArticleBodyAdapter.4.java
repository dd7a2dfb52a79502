package aux;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import ru.belrolia.reader4.data.HtmlAdsWrapper;
import ru.belrolia.reader4.data.NativeAdsWrapper;
import ru.belrolia.reader4.data.article.IBodyItem;
import ru.belrolia.reader4.data.article.body.StubAdsItem;

/**
 * Adapter responsible for displaying/binding all available elements of <code>List<IBodyItem> items</code> inside
 * {@link RecyclerView}
 */
public class ArticleBodyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LinkedHashMap<Integer, NativeAdsWrapper> nativeAds;

    /**
     * Replaces the given body items and swaps each {@link StubAdsItem} for a real ad: the last stub becomes an
     * {@link HtmlAdsWrapper}, every earlier one a {@link NativeAdsWrapper} when one can be created.
     *
     * @param bodyItems <code>List<IBodyItem></code> article body items
     */
    public void insertAds(ArrayList<IBodyItem> bodyItems) {
        items.clear();
        items.addAll(bodyItems);
        boolean htmlHasBeenAdded = false;
        int count = items.size() - 1;
        // Walks from the end, so the first stub met is the last one in the body; only that one
        // becomes the HTML ad. Replacing in place keeps later indices valid.
        for (int i = count; i >= 0; i--) {
            IBodyItem bodyItem = items.get(i);
            if (bodyItem instanceof StubAdsItem) {
                if (htmlHasBeenAdded) {
                    NativeAdsWrapper wrapper = NativeAdsProvider.getInstance().createWrapper("YOUR_NATIVE_AD_UNIT_ID");
                    // When no wrapper can be created, the stub stays in the list unchanged.
                    if (wrapper != null) {
                        // Keyed by the wrapper's hashCode, so wrappers with equal hash codes keep
                        // only the later one.
                        nativeAds.put(wrapper.hashCode(), wrapper);
                        items.set(i, wrapper);
                    }
                } else {
                    HtmlAdsWrapper wrapper = new HtmlAdsWrapper("YOUR_HTML_AD_UNIT_ID");
                    items.set(i, wrapper);
                    htmlHasBeenAdded = true;
                }
            }
        }
        // The whole list was replaced, even when empty, so a full refresh is needed.
        notifyDataSetChanged();
    }
}
