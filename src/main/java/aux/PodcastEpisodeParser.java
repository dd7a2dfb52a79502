/*
 * Turns the "podcast-episode" object inside a JSON document into an EpisodeBodyItem, or returns
 * null when that object or any required field is missing, of the wrong JSON kind, or empty. The
 * required fields id, podcastId, title and sourceUrl must each be a non-empty primitive. The
 * optional fields description, url and duration stay null when they are absent or are not
 * primitives. A poster object, if present, is passed to PosterParser together with the finished
 * episode, and the caller's issuer is stored on the item as given.
 */
package aux;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.belrolia.reader4.data.article.body.EpisodeBodyItem;

public final class PodcastEpisodeParser {
    /**
     * Shared instance; because parse is synchronized, calls made on it run one at a time.
     */
    public static final PodcastEpisodeParser INSTANCE = new PodcastEpisodeParser();

    /**
     * Bad or incomplete JSON gives null rather than an exception, but json and issuer themselves
     * must be non-null, as Preconditions checks.
     */
    public synchronized EpisodeBodyItem parse(final JsonObject json,
                                              final String issuer) {

        Preconditions.checkNotNull(json, "json");
        Preconditions.checkNotNull(issuer, "issuer");

        if (!json.has("podcast-episode")) {
            return null;
        }

        final JsonElement elementEpisode = json.get("podcast-episode");
        Preconditions.checkPresent(elementEpisode, "elementEpisode");

        if (!elementEpisode.isJsonObject()) {
            return null;
        }

        final JsonObject jsonEpisode = elementEpisode.getAsJsonObject();

        if (!jsonEpisode.has("id")) {
            return null;
        }

        final JsonElement jsonId = jsonEpisode.get("id");
        Preconditions.checkPresent(jsonId, "jsonId");

        if (!jsonId.isJsonPrimitive()) {
            return null;
        }

        // Gson's getAsString also turns a numeric or boolean primitive into text, so an id of 42
        // is accepted as "42".
        final String id = jsonId.getAsString();

        if (TextUtils.isEmpty(id)) {
            return null;
        }

        if (!jsonEpisode.has("podcastId")) {
            return null;
        }

        final JsonElement jsonPodcastId = jsonEpisode.get("podcastId");
        Preconditions.checkPresent(jsonPodcastId, "jsonPodcastId");

        if (!jsonPodcastId.isJsonPrimitive()) {
            return null;
        }

        final String podcastId = jsonPodcastId.getAsString();

        if (TextUtils.isEmpty(podcastId)) {
            return null;
        }

        if (!jsonEpisode.has("title")) {
            return null;
        }

        final JsonElement jsonTitle = jsonEpisode.get("title");
        Preconditions.checkPresent(jsonTitle, "jsonTitle");

        if (!jsonTitle.isJsonPrimitive()) {
            return null;
        }

        final String title = jsonTitle.getAsString();

        if (TextUtils.isEmpty(title)) {
            return null;
        }

        if (!jsonEpisode.has("sourceUrl")) {
            return null;
        }

        final JsonElement jsonSourceUrl = jsonEpisode.get("sourceUrl");
        Preconditions.checkPresent(jsonSourceUrl, "jsonSourceUrl");

        if (!jsonSourceUrl.isJsonPrimitive()) {
            return null;
        }

        final String sourceUrl = jsonSourceUrl.getAsString();

        if (TextUtils.isEmpty(sourceUrl)) {
            return null;
        }

        // An optional field holding an array or object is ignored and does not cause null to be
        // returned.
        String description = null;
        if (jsonEpisode.has("description")) {
            final JsonElement jsonDesc = jsonEpisode.get("description");
            Preconditions.checkPresent(jsonDesc, "jsonDesc");
            if (jsonDesc.isJsonPrimitive()) {
                description = jsonDesc.getAsString();
            }
        }

        String url = null;
        if (jsonEpisode.has("url")) {
            final JsonElement jsonUrl = jsonEpisode.get("url");
            Preconditions.checkPresent(jsonUrl, "jsonUrl");
            if (jsonUrl.isJsonPrimitive()) {
                url = jsonUrl.getAsString();
            }
        }

        Long duration = null;
        if (jsonEpisode.has("duration")) {
            final JsonElement jsonDuration = jsonEpisode.get("duration");
            Preconditions.checkPresent(jsonDuration, "jsonDuration");
            if (jsonDuration.isJsonPrimitive()) {
                // A string that is not a number, such as "abc", leaves duration null.
                try {
                    duration = jsonDuration.getAsLong();
                } catch (NumberFormatException e) {
                }
            }
        }

        Preconditions.checkPresent(id, "id");
        Preconditions.checkPresent(podcastId, "podcastId");
        Preconditions.checkPresent(title, "title");

        // The item is built only after all four required fields pass their checks, so every
        // returned episode has a non-empty id, podcastId, title and sourceUrl.
        final EpisodeBodyItem episode
                = new EpisodeBodyItem(id, podcastId, title, description, url, sourceUrl, issuer, duration);

        // The poster is parsed after construction because PosterParser receives the episode
        // itself; a poster that is not an object is skipped, and the episode is still returned.
        if (jsonEpisode.has("poster")) {
            final JsonElement elemPoster = jsonEpisode.get("poster");
            Preconditions.checkPresent(elemPoster, "elemPoster");
            if (elemPoster.isJsonObject()) {
                PosterParser.parse(elemPoster.getAsJsonObject(), episode);
            }
        }

        return episode;
    }
}
