package aux;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ru.belrolia.reader4.data.article.ArticleShort;
import ru.belrolia.reader4.event.feed.OpenArticles;

/**
 * Base of the news-list rows: the theme the adapter gives them, the article bound last, and the tap
 * that opens it (OpenArticles with the source of the screen showing the row, its themeMode, which that
 * screen turns into the article screen).
 */
public abstract class BaseViewHolder2 extends RecyclerView.ViewHolder {
    public int theme;
    public int themeMode;
    public ArticleShort article;
    public boolean needsRebind;

    public View.OnClickListener clickListener = v -> {
        if (article != null && !TextUtils.isEmpty(article.getId())) {
            new OpenArticles(article.getId(), themeMode).post();
        }
    };

    public BaseViewHolder2(View itemView) {
        super(itemView);
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    public void setThemeMode(int themeMode) {
        this.themeMode = themeMode;
    }

    public void bind(ArticleShort article, int position) {
        onBind(article, position);
    }

    public void onBind(ArticleShort article, int position) {
    }

    public void setupScheme() {
    }

    public void setupTypefaceSize() {
    }
}
