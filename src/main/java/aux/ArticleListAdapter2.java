package aux;

import android.app.Activity;
import android.content.Context;
import android.util.SparseIntArray;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.article.IArticle;
import ru.belrolia.reader4.data.article.NextPageItem;

public class ArticleListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG;
    public boolean hasMore;
    public NextPageItem nextPageItem;
    public boolean adsEnabled;
    public String lastArticleId;
    public String filterText;
    public int lastPosition = -1;
    public boolean duplicateFound = false;
    public int themeMode = 0;
    public int adCount;
    public int theme;
    public ArrayList<IArticle> articles;
    public ArrayList<BaseViewHolder2> items;
    public boolean isNightMode;
    public LinkedHashMap<Integer, IArticle> articlesById;
    public SparseIntArray adPositions;

    static {
        TAG = "wi0";
    }

    public ArticleListAdapter2(Context context, int themeMode) {
        // The context is cast to Activity, so any other Context type throws ClassCastException
        // here. adCount holds the activity width, not a count of ads.
        this.adCount = ScreenUtils.getActivityWidth((Activity) context);
        this.theme = ApiEngineHelper.dutyHelperToken().getIntValue("settings_theme", 0);
        this.articles = new ArrayList<>();
        this.items = new ArrayList<>();
        // isNightMode is set from the tablet check, not from the theme setting.
        this.isNightMode = ScreenUtils.isTablet();
        articlesById = new LinkedHashMap<Integer, IArticle>();
        adPositions = new SparseIntArray();
        this.themeMode = themeMode;
    }

    public static NextPageItem getNextPageItem(ArticleListAdapter2 adapter) {
        return adapter.nextPageItem;
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    public int getItemCount() {
        // The count covers articles only; items, articlesById and adPositions add no rows. Because
        // the field is public and can be set to null, a null list gives zero.
        return this.articles == null ? 0 : this.articles.size();
    }
}
