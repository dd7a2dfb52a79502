/*
 * Backs a RecyclerView of favourite articles, binding each ArticleShort into a
 * FavoriteNewsViewHolder styled by the current theme and view mode. Swipe-style deletion is
 * two-phase: removeArticle takes the item out of the list and parks it in pendingArticle and
 * pendingPosition. restoreArticle then puts it back, or commitRemoval deletes it from favourites
 * on a background thread. Starting a new removal commits any earlier pending one first.
 */
package aux;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.ArticleShort;
import ru.belrolia.reader4.data.article.IArticle;
import ru.belrolia.victory75.R;

public class ArticleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public int viewMode;
    public int theme;
    public List<IArticle> articles;

    public ArticleListAdapter(Context context) {
        // The constructor casts the context to Activity, so it must be given an Activity context
        // or this cast fails.
        viewMode = ThemeHelper.getViewMode((Activity) context);

        ApiEngineHelper helper = ApiEngineHelper.getHelper();

        theme = helper.getIntValue("settings_theme", 0);
        articles = new ArrayList<IArticle>();
    }

    @Override
    public int getItemCount() {
        if (articles == null) return 0;
        return articles.size();
    }

    @Override
    public long getItemId(int position) {
        if (articles == null) return 0;
        // Ids come from the article's hashCode, so two articles that hash equally report the same
        // id.
        return articles.get(position).hashCode();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IArticle article = articles.get(position);

        // Only this pairing is bound; any other holder or article type leaves the row unfilled.
        if (holder instanceof FavoriteNewsViewHolder && article instanceof ArticleShort) {
            FavoriteNewsViewHolder favoriteHolder = (FavoriteNewsViewHolder) holder;
            favoriteHolder.setTheme(theme);
            favoriteHolder.bind((ArticleShort) article, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            // getItemViewType returns 10 for every row, so this branch always runs and the
            // empty-view fallback is not reached.
            case 10:
                holder = new FavoriteNewsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_favorite, parent, false), viewMode);
                break;
            default:
                holder = new EmptyViewHolder(new View(parent.getContext()));
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        return 10;
    }

    public void setTheme(int theme) {
        this.theme = theme;
        notifyDataSetChanged();
    }

    // Undo
    public IArticle pendingArticle = null;
    /**
     * -1 means no removal is waiting to be undone.
     */
    public int pendingPosition = -1;

    public boolean removeArticle(int position) {

        // Only one removal can be undone at a time, so the previous one is made final here.
        commitRemoval();

        IArticle article = articles.get(position);
        if (articles.contains(article)) {
            this.pendingPosition = position;
            this.pendingArticle = articles.remove(position);
            notifyItemRemoved(position);
        } else {
            return false;
        }
        return true;
    }

    public void setArticles(ArrayList<IArticle> articlesToAdd) {
        articles.clear();
        articles.addAll(articlesToAdd);
        notifyDataSetChanged();
    }

    public void restoreArticle() {

        if (pendingArticle == null) return;

        int position = pendingPosition;
        // A pendingPosition of -1 falls back to inserting at the top of the list.
        if (-1 == position) {
            position = 0;
        }

        articles.add(position, pendingArticle);

        String msg = "restore:" + position;
        notifyItemInserted(position);

        pendingArticle = null;
    }

    public void commitRemoval() {

        if (pendingArticle == null) return;

        // The pending item is assumed to be an ArticleShort; the id is read now because the field
        // is cleared before the thread runs.
        final String id = ((ArticleShort) pendingArticle).getId();

        new Thread() {
            @Override
            public void run() {
                super.run();
                final ApiEngineHelper helper = ApiEngineHelper.getHelper();
                helper.removeFavoriteArticle(ReaderApp.getInstance(), "rian",
                        id);
            }
        }.start();

        // After this, restoreArticle returns immediately until another removal is made.
        pendingArticle = null;
        pendingPosition = -1;
    }

}
