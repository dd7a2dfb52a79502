/*
 * Turns the "event" member of a JSON object into an EventBodyItem with a title, a start time as a
 * long and an optional location. Parsing is all-or-nothing: any missing key, wrong JSON type,
 * empty string or unparsable number makes parse return null rather than a partial item. A location
 * needs a non-empty title, and its "geo" block, if present, must carry name, url, latitude and
 * longitude as non-empty primitives.
 */
package aux;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.belrolia.reader4.data.article.body.EventBodyItem;
import ru.belrolia.reader4.data.article.body.LocItem;

public final class EventBodyParser {
    /**
     * The parser holds no fields, so this shared instance is the only one needed and the
     * synchronized parse just serializes calls.
     */
    public static final EventBodyParser INSTANCE = new EventBodyParser();

    /**
     * Only the contents of json are checked; json itself must not be null or has() throws.
     */
    public final synchronized EventBodyItem parse(JsonObject json) {
        LocItem location = null;
        if (!json.has("event")) {
            return null;
        }
        JsonElement elementEvent = json.get("event");
        if (!elementEvent.isJsonObject()) {
            return null;
        }
        JsonObject event = (JsonObject) elementEvent;
        if (!event.has("title") || !event.has("startAt")) {
            return null;
        }

        JsonElement elementTitle = event.get("title");
        if (!elementTitle.isJsonPrimitive()) {
            return null;
        }

        // getAsString also accepts numeric and boolean primitives, so a title of 5 becomes "5".
        String title = elementTitle.getAsString();

        if (TextUtils.isEmpty(title)) {
            return null;
        }

        JsonElement elementStartAt = event.get("startAt");

        if (!elementStartAt.isJsonPrimitive()) {
            return null;
        }

        long startAt;
        try {
            // A numeric primitive is truncated, so 1.9 gives 1; a string is parsed, so "1700"
            // gives 1700 while "abc" or true throws and yields null.
            startAt = elementStartAt.getAsLong();
        } catch (NumberFormatException e) {
            return null;
        }

        if (event.has("location")) {
            JsonElement elementLoc = event.get("location");
            if (!elementLoc.isJsonObject()) {
                return null;
            }
            JsonObject locObject = (JsonObject) elementLoc;
            if (!locObject.has("title")) {
                return null;
            }

            JsonElement elementLocTitle = locObject.get("title");
            if (!elementLocTitle.isJsonPrimitive()) {
                return null;
            }

            String locTitle = elementLocTitle.getAsString();

            if (TextUtils.isEmpty(locTitle)) {
                return null;
            }

            // These stay null when "geo" is absent, so a LocItem may carry only its title.
            String name = null;
            String url = null;
            String lat = null;
            String lon = null;

            if (locObject.has("geo")) {
                JsonElement elementGeo = locObject.get("geo");
                if (!elementGeo.isJsonObject()) {
                    return null;
                }
                JsonObject geoObject = (JsonObject) elementGeo;

                if (!geoObject.has("name") || !geoObject.has("url") || !geoObject.has("latitude") || !geoObject.has("longitude")) {
                    return null;
                }
                JsonElement elementName = geoObject.get("name");
                JsonElement elementUrl = geoObject.get("url");
                JsonElement elementLat = geoObject.get("latitude");
                JsonElement elementLon = geoObject.get("longitude");

                if (!elementName.isJsonPrimitive()) {
                    return null;
                }
                if (!elementUrl.isJsonPrimitive()) {
                    return null;
                }
                if (!elementLat.isJsonPrimitive()) {
                    return null;
                }
                if (!elementLon.isJsonPrimitive()) {
                    return null;
                }

                name = elementName.getAsString();
                url = elementUrl.getAsString();
                // Coordinates are kept as text and never parsed, so any non-empty string passes.
                lat = elementLat.getAsString();
                lon = elementLon.getAsString();

                if (TextUtils.isEmpty(name)
                        || TextUtils.isEmpty(url)
                        || TextUtils.isEmpty(lat)
                        || TextUtils.isEmpty(lon)) {
                    return null;
                }
            }

            // The constructor takes url before name.
            location = new LocItem(locTitle, url, name, lat, lon);
        }
        // location is still null when the event has no "location" key.
        return new EventBodyItem(title, startAt, location);
    }
}
