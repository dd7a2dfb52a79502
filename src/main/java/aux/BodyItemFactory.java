/*
 * Builds an article body block for a related-item title: when both texts are present, it wraps a
 * spacer followed by a title item in one composite item.
 */
package aux;

import android.text.TextUtils;

import com.google.gson.JsonObject;

import ru.belrolia.reader4.data.article.IBodyItem;
import ru.belrolia.reader4.data.article.body.ComplexBodyItem;
import ru.belrolia.reader4.data.article.body.RelapTitleItem;
import ru.belrolia.reader4.data.article.body.SpaceItem;

public class BodyItemFactory {
    // Returns null unless both texts are non-empty.
    public synchronized static IBodyItem createRelapTitleItem(JsonObject jsonItem, String title, String categoryName) {
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(categoryName)) {
            return null;
        }
        ComplexBodyItem complexBodyItem = new ComplexBodyItem();
        // Children are added in order, so the spacer comes before the title in the composite.
        complexBodyItem.addItem(new SpaceItem());
        RelapTitleItem relapTitleItem = new RelapTitleItem(title, categoryName);
        // The title item starts unfilled before it is added to the composite.
        relapTitleItem.setFilled(false);
        complexBodyItem.addItem(relapTitleItem);
        return complexBodyItem;
    }

}
