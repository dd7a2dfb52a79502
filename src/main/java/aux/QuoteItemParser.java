/*
 * Builds a QuoteItem from a JSON object, returning null unless "quote" holds a non-empty primitive
 * value. An "author" object, when present, is passed to AuthorJsonParser.INSTANCE, and its result
 * becomes the item's author.
 */
package aux;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import ru.belrolia.reader4.data.article.Author;
import ru.belrolia.reader4.data.article.body.QuoteItem;

public final class QuoteItemParser {
    /**
     * One shared instance, created once in the static block; because parse is synchronized,
     * concurrent callers through it run one at a time.
     */
    public static final QuoteItemParser INSTANCE;

    static {
        INSTANCE = new QuoteItemParser();
    }

    public final synchronized QuoteItem parse(final JsonObject json) {

        Preconditions.checkNotNullParameter(json, "json");

        // Если нет поля "quote", возвращается null
        if (!json.has("quote")) {
            return null;
        }

        final JsonElement elementQuote = json.get("quote");
        Preconditions.checkNotNull(elementQuote, "elementQuote");

        // Если "quote" не является примитивом, то возвращается null
        if (!elementQuote.isJsonPrimitive()) {
            return null;
        }

        final JsonPrimitive asJsonPrimitive = elementQuote.getAsJsonPrimitive();
        Preconditions.checkNotNull(asJsonPrimitive, "elementQuote.asJsonPrimitive");

        // getAsString also turns numbers and booleans into text, so {"quote": 5} produces the
        // quote "5".
        final String quote = asJsonPrimitive.getAsString();
        if (TextUtils.isEmpty(quote)) {
            return null;
        }

        // Stays null when "author" is absent or not an object; for example, a plain string author
        // is ignored, yet the quote is still returned.
        Author author = null;
        if (json.has("author")) {
            final JsonElement elementAuthor = json.get("author");
            Preconditions.checkNotNull(elementAuthor, "elementAuthor");
            // Если "author" является объектом, то попробовать создать экземпляр Author
            if (elementAuthor.isJsonObject()) {
                AuthorJsonParser authorJsonParser = AuthorJsonParser.INSTANCE;
                final JsonObject asJsonObject = elementAuthor.getAsJsonObject();
                Preconditions.checkNotNull(asJsonObject, "elementAuthor.asJsonObject");
                author = authorJsonParser.parse(asJsonObject);
            }
        }

        // Создается новый экземпляр QuoteItem; автор может отсутствовать (null)
        return new QuoteItem(quote, author);
    }
}
