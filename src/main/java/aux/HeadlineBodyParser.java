/*
 * Builds a HeadlineBodyItem from the "headline" member of an article JSON object, combining its
 * non-empty title and optional cover with the caller's id, issuer and url. The shared INSTANCE's
 * parse returns null when the headline or title is absent, the title is not a primitive, or the
 * title is empty. A headline or cover that is present but not an object is first reported to
 * ParseErrorReporter, then yields null. Cover objects are handed to MediaJsonParser.
 */
package aux;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.reader4.data.article.body.HeadlineBodyItem;

public final class HeadlineBodyParser {
    public static final HeadlineBodyParser INSTANCE = new HeadlineBodyParser();

    /**
     * Synchronized on the shared INSTANCE, so concurrent callers run parse one at a time.
     */
    public final synchronized HeadlineBodyItem parse(
        JsonObject json, String pId, String pIssuer, String pUrl
    ) {
        Preconditions.checkParameterNotNull(json, "json");
        Preconditions.checkParameterNotNull(pId, "pId");
        Preconditions.checkParameterNotNull(pIssuer, "pIssuer");
        Preconditions.checkParameterNotNull(pUrl, "pUrl");
        // A missing headline is treated as normal and not reported, unlike a malformed one below.
        if (!json.has("headline")) {
            return null;
        }
        final JsonElement elementHeadline
            = json.get("headline");
        Preconditions.checkNotNull(
            elementHeadline, "elementHeadline"
        );
        if (!elementHeadline.isJsonObject()) {
            ParseErrorReporter.INSTANCE.onParseError();
            return null;
        } else {
            final JsonObject jsonHeadline
                = elementHeadline.getAsJsonObject();
            // A missing title returns null silently, without reporting a parse error.
            if (!jsonHeadline.has("title")) {
                return null;
            } else {
                final JsonElement jsonTitle
                    = jsonHeadline.get("title");
                Preconditions.checkNotNull(
                    jsonTitle, "jsonTitle"
                );
                if (!jsonTitle.isJsonPrimitive()) {
                    return null;
                } else {
                    // For a numeric primitive this gives its text, e.g. 42 becomes "42", which
                    // passes the emptiness check.
                    final String title = jsonTitle.getAsString();
                    if (TextUtils.isEmpty(title)) {
                        return null;
                    } else {
                        // Stays null when the headline has no "cover" member, and the item is
                        // still built.
                        Media cover = null;
                        if (jsonHeadline.has("cover")) {
                            JsonElement elementCover
                                = jsonHeadline.get("cover");
                            Preconditions.checkNotNull(
                                elementCover, "elementCover"
                            );
                            // A malformed cover discards the whole headline, not just the cover.
                            if (!elementCover.isJsonObject()) {
                                ParseErrorReporter.INSTANCE.onParseError();
                                return null;
                            } else {
                                final JsonObject jsonCover
                                    = elementCover.getAsJsonObject();
                                Preconditions.checkNotNull(
                                    jsonCover, "elementCover.asJsonObject"
                                );
                                cover = MediaJsonParser.INSTANCE.parse(
                                    jsonCover
                                );
                            }
                        }
                        Preconditions.checkNotNull(
                            title, "title"
                        );
                        // Constructor order differs from parse's: title, id, issuer, cover, then
                        // url.
                        return new HeadlineBodyItem(
                            title, pId, pIssuer, cover, pUrl
                        );
                    }
                }
            }
        }
    }
}
