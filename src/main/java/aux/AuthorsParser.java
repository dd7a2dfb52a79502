/*
 * Turns the "authors" array of an article's JSON into one grouped body item holding every author
 * the author parser accepts, or null when nothing usable remains.
 */
package aux;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.belrolia.reader4.data.article.Author;
import ru.belrolia.reader4.data.article.IBodyItem;
import ru.belrolia.reader4.data.article.body.ComplexBodyItem;

public final class AuthorsParser {

    public static final AuthorsParser INSTANCE = new AuthorsParser();

    /**
     * Synchronized on the shared instance. Returns null when the key is absent, when its value is
     * not an array, or when no element yields an author.
     */
    public final synchronized IBodyItem parse(final JsonObject json) {
        Preconditions.checkParameterIsNotNull(json, "json");
        if (!json.has("authors"))
        {
            return null;
        }
        JsonElement elementAuthors = json.get("authors");
        Preconditions.checkValueNotNull(elementAuthors, "elementAuthors");
        if (elementAuthors.isJsonArray()) {
            JsonArray authorsArray = elementAuthors.getAsJsonArray();
            ComplexBodyItem complexBodyItem = new ComplexBodyItem();
            int size = authorsArray.size();
            for(int i = 0; i < size; ++i) {
                JsonElement elementAuthor = authorsArray.get(i);
                Preconditions.checkValueNotNull(elementAuthor, "elementAuthor");
                // Elements that are not objects, such as strings or nested arrays, are skipped
                // rather than failing the list.
                if (elementAuthor.isJsonObject()) {
                    AuthorJsonParser authorParser = AuthorJsonParser.INSTANCE;
                    JsonObject authorObject = elementAuthor.getAsJsonObject();
                    Preconditions.checkValueNotNull(authorObject, "elementAuthor.asJsonObject");
                    Author author = authorParser.parse(authorObject);
                    // A null from the author parser drops that entry; three objects with one
                    // unparsable give a group of two.
                    if (author != null) {
                        complexBodyItem.addItem(author);
                    }
                }
            }
            // An array that yielded no authors, including an empty one, gives null rather than an
            // empty group.
            return !complexBodyItem.getItems().isEmpty() ? complexBodyItem : null;
        } else {
            return null;
        }
    }

}
