/*
 * Callback that receives one linked article item per call.
 */
package aux;

import ru.belrolia.reader4.data.article.body.LinkedArticleItem;

public interface LinkedItemCallback {
    void onLinkedItem(LinkedArticleItem linkedArticleItem);
}
