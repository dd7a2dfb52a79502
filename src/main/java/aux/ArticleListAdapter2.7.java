package aux;

import androidx.recyclerview.widget.RecyclerView;
import java.util.LinkedHashMap;
import ru.belrolia.reader4.data.article.IArticle;
import ru.belrolia.reader4.data.article.NextPageItem;

public class ArticleListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public NextPageItem nextPageItem;
    public int adCount;
    public LinkedHashMap<Integer, IArticle> articlesById;

    public final void startPreDownload(int position){
        // Checks connectivity first, then loads the feed in the background
        new StartupCheckTask(isReadyToLoad -> {

            // When the check fails, the header is not marked in progress and no load starts.
            if (!isReadyToLoad)
                return;

            ArticleListAdapter2.getHeader(ArticleListAdapter2.this).setInProgress(true);
            // Read before the worker starts, so the load uses the id from when progress was set.
            final String complexId = ArticleListAdapter2.getHeader(ArticleListAdapter2.this).getComplexId();
            // Redraws the list so the header shows progress before loading begins.
            ArticleListAdapter2.this.notifyDataSetChanged();
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    FeedSelection.getInstance().loadFeed(complexId, ArticleListAdapter2.getHeader(ArticleListAdapter2.this).getQueryValue());
                }
            }.start();
            ArticleListAdapter2.getTag();
            String message = "startPreDownload at:" + position;

        }).execute("inetChecker", new Void[]{null});
    }
}
