/*
 * Provides an article body holder for Taboola items whose theme, bind and close steps do nothing
 * beyond the null check on bound data.
 */
package aux;

import ru.belrolia.reader4.data.article.body.TaboolaBodyItem;

public final class TaboolaBodyHolder
    extends ArticleBodyViewHolder {
    @Override
    public void setupScheme() {
    }

    public final void bind(TaboolaBodyItem taboolaBodyItem) {
        Preconditions.checkNotNull(taboolaBodyItem, "pData");
    }

    public final void close() {
    }

    protected TaboolaBodyHolder() {
        super(null);
    }
}
