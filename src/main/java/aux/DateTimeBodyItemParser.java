/*
 * Turns a JSON article body item into a DateTimeBodyItem, preferring the modification time over
 * the publication time. The shared INSTANCE's synchronized parse reads the chosen object's "unix"
 * field as a long and tags the result with 310 or 320, depending on which key supplied it.
 * Structural problems are reported to ParseErrorReporter, while a missing or unparsable "unix"
 * just yields null.
 */
package aux;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.belrolia.reader4.data.article.body.DateTimeBodyItem;

public final class DateTimeBodyItemParser {
    public static final DateTimeBodyItemParser INSTANCE = new DateTimeBodyItemParser();

    public final synchronized DateTimeBodyItem parse(JsonObject json) {
        Preconditions.checkNotNullParameter(json, "json");
        // The modification time takes precedence over the publication time
        if (json.has("modificationDateTime")) {
            JsonElement jsonTime = json.get("modificationDateTime");
            Preconditions.checkNotNullExpressionValue(jsonTime, "jsonTime");
            // A present key whose value is not an object counts as malformed input, so it is
            // reported and parsing stops without falling back to publicationDateTime.
            if (!jsonTime.isJsonObject()) {
                ParseErrorReporter.INSTANCE.onParseError();
                return null;
            }
            JsonObject timeObj = jsonTime.getAsJsonObject();
            // A missing "unix" returns null silently, unlike the non-object case above.
            if (!timeObj.has("unix")) {
                return null;
            }
            JsonElement jsonElement = timeObj.get("unix");
            Preconditions.checkNotNullExpressionValue(jsonElement, "timeObj.get(TOKEN_UNIX)");
            long unix;
            try {
                unix = jsonElement.getAsLong();
            } catch (NumberFormatException e) {
                return null;
            }
            // 310 marks a modification time, and the publication branch below uses 320.
            return new DateTimeBodyItem(unix, 310);
        }
        if (json.has("publicationDateTime")) {
            JsonElement jsonTime = json.get("publicationDateTime");
            Preconditions.checkNotNullExpressionValue(jsonTime, "jsonTime");
            if (!jsonTime.isJsonObject()) {
                ParseErrorReporter.INSTANCE.onParseError();
                return null;
            }
            JsonObject timeObj = jsonTime.getAsJsonObject();
            if (!timeObj.has("unix")) {
                return null;
            }
            JsonElement jsonElement = timeObj.get("unix");
            Preconditions.checkNotNullExpressionValue(jsonElement, "timeObj.get(TOKEN_UNIX)");
            long unix;
            try {
                unix = jsonElement.getAsLong();
            } catch (NumberFormatException e) {
                return null;
            }
            return new DateTimeBodyItem(unix, 320);
        }
        // Having neither key is reported as a parse error.
        ParseErrorReporter.INSTANCE.onParseError();
        return null;
    }
}
