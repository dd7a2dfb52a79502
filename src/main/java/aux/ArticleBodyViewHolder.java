/*
 * Base view holder for article body rows that keeps the view's context, the current body item, the
 * theme and a rebind flag for subclasses.
 */
package aux;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ru.belrolia.reader4.data.article.IBodyItem;

public abstract class ArticleBodyViewHolder extends RecyclerView.ViewHolder {

    public final Context ctx;
    public IBodyItem mCurrentBodyItem;
    public boolean mIsNeedRebind;
    public int mTheme;

    public abstract void setupScheme();

    public ArticleBodyViewHolder(View view) {
        super(view);
        ctx = view.getContext();
    }

    /**
     * Only records the theme and marks the holder for rebinding.
     */
    public void setTheme(int theme) {
        mTheme = theme;
        mIsNeedRebind = true;
    }
}
