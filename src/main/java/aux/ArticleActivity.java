package aux;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;
import java.util.ArrayList;
import ru.belrolia.reader4.data.article.IArticle;
import ru.belrolia.reader4.data.article.body.LinkedArticleItem;
import ru.belrolia.reader4.event.BaseStateEvent;
import ru.belrolia.reader4.ui.view.ProgressView;

public class ArticleActivity extends ServerActivity implements BookmarkCallback, ShareCallback {
    public static final String TAG = ArticleActivity.class.getSimpleName();
    public ArticlePresenter presenter;
    public int theme;
    public ActionBar actionBar;
    public ViewPager viewPager;
    public View contentView;
    public ArticlePagerAdapter adapter;
    public ProgressView progressView;
    public long requestId;
    public long currentTagId;
    public String title;
    public String articleUrl;
    public String articleIssuer;
    public String articleId;
    public boolean inProgress;
    public boolean isBookmarked;
    public Toolbar toolbar;
    public boolean isPaused;
    public ArrayList<IArticle> articles;
    public LinkedArticleItem linkedArticle;
    public ArticleData data;
    public BaseStateEvent stateEvent = null;
    public String articleId2 = null;
    /**
     * Starts at -1, which is never a valid ViewPager index, so a first real position always
     * differs from it.
     */
    public int currentPosition = -1;
    public int contentType = 0;
    public Runnable prefetchTask = null;

    /**
     * These static accessors read fields straight from the given activity, with no null check, so
     * a null argument throws NullPointerException.
     */
    public static boolean isInProgress(ArticleActivity activity) {
        return activity.inProgress;
    }

    public static String getArticleUrl(ArticleActivity activity) {
        return activity.articleUrl;
    }

    public static int getContentType(ArticleActivity activity) {
        return activity.contentType;
    }

    public static ArticleData getData(ArticleActivity activity) {
        return activity.data;
    }

    public static long getRequestId(ArticleActivity activity) {
        return activity.requestId;
    }

    /**
     * Passes the index through to updatePosition unchanged, without any range check here.
     */
    public static void callUpdatePosition(ArticleActivity activity, int i) {
        activity.updatePosition(i);
    }

    /**
     * Returns the activity's own list, not a copy, and as a raw type, so callers see later changes
     * and get no element-type checking.
     */
    public static ArrayList getArticles(ArticleActivity activity) {
        return activity.articles;
    }

    public static ArticlePagerAdapter getAdapter(ArticleActivity activity) {
        return activity.adapter;
    }

    public static String getTag() {
        return TAG;
    }
}
