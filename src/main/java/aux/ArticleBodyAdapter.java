package aux;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.NativeAdsWrapper;
import ru.belrolia.reader4.data.article.IBodyItem;
import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.reader4.data.article.body.BodyItem;
import ru.belrolia.reader4.data.article.body.EpisodeBodyItem;
import ru.belrolia.reader4.data.article.body.HeadlineBodyItem;

public class ArticleBodyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<BodyViewHolder> bodyHolders = new ArrayList<>();
    public ArrayList<BodyItemListener> bodyListeners = new ArrayList<>();
    public int currentPosition;
    public ArrayList<IBodyItem> items;
    public ArrayList<BaseViewHolder> footerItems;
    public int theme;
    public LinkedHashMap<Integer, NativeAdsWrapper> nativeAds;

    public ArticleBodyAdapter(Context context) {
        super();
        new ArrayList<>();
        currentPosition = 0;
        items = new ArrayList<>();
        footerItems = new ArrayList<>();

        theme = ApiEngineHelper.getPreferences().getIntValue("settings_theme", 0);
        // The guard keeps this adapter from being registered on the bus twice.
        if (!EventBusHolder.getInstance().isRegistered(this)) {
            EventBusHolder.getInstance().register(this);
        }

        nativeAds = new LinkedHashMap<>();
    }

    @Override
    public int getItemCount() {
        if (items == null) return 0;
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        if (items == null) {
            return 0;
        }

        // The id is the item's hash code, so equal items share an id. RecyclerView reads it only
        // when stable ids are enabled.
        int id = items.get(position).hashCode();

        return id;
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions yield type 0 instead of throwing, unlike getItemId.
        if (items == null || position >= items.size()) {
            return 0;
        }

        IBodyItem item = items.get(position);
        if (item == null) {
            return 0;
        }
        if (item.getIntType() == 330) {
            // headline with a cover gets its own layout
            if (((HeadlineBodyItem) item).getCover() != null) {
                return 80;
            }
            return 100;
        } else if (item.getIntType() == 30) {
            // media items are typed by their first media entry
            ArrayList<Media> medias = ((BodyItem) item).getMedias();
            if (medias == null) {
                return 0;
            }
            if (medias.isEmpty()) {
                return 0;
            } else {
                Media media = medias.get(0);
                if (media == null) {
                    return 0;
                } else if (media.getType() == 10 || media.getType() == 20) {
                    return 30;
                } else if (media.getType() == 30) {
                    return 110;
                } else if (media.getType() == 40) {
                    return 120;
                }
                // Null or empty media lists, a null first entry and unlisted media types all map
                // to type 0.
                return 0;
            }
        } else if (item.getIntType() == 420 && !TextUtils.isEmpty(((EpisodeBodyItem) item).getSourceUrl())) {
            return 110;
        }

        // Raw int types share one value space with the remapped types above.
        return item.getIntType();
    }

}
