/*
 * Callback that receives a tag item and runs a search for it.
 */
package aux;

import ru.belrolia.reader4.data.article.TagItem;

public interface TagSearchHost {
    void search(TagItem tagItem);
}
