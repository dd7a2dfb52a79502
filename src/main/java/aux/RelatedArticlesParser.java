/*
 * Builds a related-articles block from the "references" array of a JSON object, returning null
 * when nothing results. Each object entry goes through LinkedArticleParser, and a spacer and
 * localized title are inserted just before the first accepted item, so the header appears once and
 * only when at least one link exists.
 */
package aux;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.IBodyItem;
import ru.belrolia.reader4.data.article.body.ComplexBodyItem;
import ru.belrolia.reader4.data.article.body.LinkedArticleItem;
import ru.belrolia.reader4.data.article.body.SpaceItem;
import ru.belrolia.reader4.data.article.body.TitleItem;
import ru.belrolia.victory75.R;

public class RelatedArticlesParser {

    public static synchronized IBodyItem parse(final JsonObject object) {
        // A missing key returns null quietly, while a non-array value is reported as a parse error
        // first.
        if (!object.has("references")) return null;
        final JsonElement referencesElement = object.get("references");
        if (!referencesElement.isJsonArray()) {
            ParseErrorReporter.INSTANCE.onParseError();
            return null;
        }
        final JsonArray references = referencesElement.getAsJsonArray();

        final ComplexBodyItem result = new ComplexBodyItem();
        boolean headerAdded = false;
        for (int i = 0; i < references.size(); i++) {
            final JsonElement element = references.get(i);
            // Entries that are not objects are skipped without any report.
            if (!element.isJsonObject()) continue;

            // The second argument stays true until some item has been accepted.
            final LinkedArticleItem item = LinkedArticleParser.parse(element.getAsJsonObject(), !headerAdded);
            if (item != null) {
                if (!headerAdded) {
                    result.addItem(new SpaceItem());
                    result.addItem(new TitleItem(ReaderApp.getInstance().getResources().getString(R.string.related_artilce_header_title)));
                    headerAdded = true;
                }

                result.addItem(item);
            }
        }

        return result.getItems().isEmpty()
                ? null
                : result;
    }
}
