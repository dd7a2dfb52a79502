package aux;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import kotlin.text.StringsKt;

import ru.belrolia.reader4.data.article.Media;

/**
 * Turns one JSON object into a Media. It returns null when a required field (id, type, sourceUrl,
 * issuer) is missing, is not a primitive or is empty, and also when an optional field is present
 * with the wrong JSON shape.
 */
public final class MediaJsonParser {
  /**
   * Shared instance. parse keeps all of its working values in locals, so callers can go through
   * this one object.
   */
  public static final MediaJsonParser INSTANCE = new MediaJsonParser();
  
  /**
   * Being synchronized, calls through INSTANCE run one at a time. Checks run top to bottom and
   * stop at the first rejection.
   */
  public final synchronized Media parse(JsonObject json) {
    String elementId, elementType, elementSourceUrl, elementDownloadUrl, elementIssuer,
        elementTitle, elementDesc, elementCopyright, posterUrl, elementEtag;
    // mediaType stays 0 when type is non-empty but matches no known name. Poster sizes stay 0 when
    // the object has no poster.
    int poster_w = 0, poster_h = 0, mediaType = 0;
    if (!json.has("id")) {
      return null;
    }
    JsonElement elementId1 = json.get("id");
    // getAsString also accepts a numeric id, so 42 becomes "42".
    if (elementId1.isJsonPrimitive()) {
      JsonPrimitive jsonId = elementId1.getAsJsonPrimitive();
      elementId = jsonId.getAsString();
      if (TextUtils.isEmpty(elementId)) {
        return null;
      }
    } else {
      return null;
    }
    if (!json.has("type")) {
      return null;
    }
    JsonElement elementType1 = json.get("type");
    if (!elementType1.isJsonPrimitive()) {
      return null;
    }
    JsonPrimitive jsonType = elementType1.getAsJsonPrimitive();
    elementType = jsonType.getAsString();
    if (!TextUtils.isEmpty(elementType)) {
      // The match ignores case, so "Video" gives 20. An unrecognised value such as "document"
      // leaves mediaType at 0, and parsing carries on rather than rejecting the item.
      if (StringsKt.equals("image", elementType,true)) {
        mediaType = 10;
      } else if (StringsKt.equals("video", elementType, true)) {
        mediaType = 20;
      } else if (StringsKt.equals("audio", elementType, true)) {
        mediaType = 30;
      } else if (StringsKt.equals("gif", elementType, true)) {
        mediaType = 40;
      } else if (StringsKt.equals("external", elementType, true)) {
        mediaType = 50;
      }
    } else {
      return null;
    }
    // subtype is optional. A non-primitive subtype is ignored here, while other optional fields
    // reject the whole item in that case.
    if (json.has("subtype")) {
      JsonElement elementSubType = json.get("subtype");
      if (elementSubType.isJsonPrimitive()) {
        String elementSubType1 = elementSubType.getAsString();
        // This subtype rejects the item whatever its other fields hold.
        if (StringsKt.equals("podcast-episode", elementSubType1, true)) {
          return null;
          // FIXME: podcasts are not supported!!!
        }
      }
    }
    if (!json.has("sourceUrl")) {
      return null;
    }
    JsonElement elementSourceUrl1 = json.get("sourceUrl");
    if (!(elementSourceUrl1.isJsonPrimitive())) {
      return null;
    }
    JsonPrimitive jsonSourceUrl = elementSourceUrl1.getAsJsonPrimitive();
    elementSourceUrl = jsonSourceUrl.getAsString();
    if (TextUtils.isEmpty(elementSourceUrl)) {
      return null;
    }
    // Optional strings follow one rule: a missing or empty value becomes null. A member that is
    // present but not a primitive rejects the item, and that includes an explicit JSON null, since
    // has() still reports the member. For example, "downloadUrl": null makes parse return null.
    if (json.has("downloadUrl")) {
      JsonElement elementDownloadUrl1 = json.get("downloadUrl");
      if (!elementDownloadUrl1.isJsonPrimitive()) {
        return null;
      }
      JsonPrimitive jsonDownloadUrl1 = elementDownloadUrl1.getAsJsonPrimitive();
      elementDownloadUrl = jsonDownloadUrl1.getAsString();
      if (TextUtils.isEmpty(elementDownloadUrl)) {
        elementDownloadUrl = null;
      }
    } else {
      elementDownloadUrl = null;
    }
    if (!json.has("issuer")) {
      return null;
    }
    JsonElement elementIssuer1 = json.get("issuer");
    if (!elementIssuer1.isJsonPrimitive()) {
      return null;
    }
    JsonPrimitive jsonIssuer = elementIssuer1.getAsJsonPrimitive();
    elementIssuer = jsonIssuer.getAsString();
    if (TextUtils.isEmpty(elementIssuer)) {
      return null;
    }
    // Same optional-string rule as downloadUrl.
    if (json.has("title")) {
      JsonElement elementTitle1 = json.get("title");
      if (!elementTitle1.isJsonPrimitive()) {
        return null;
      }
      JsonPrimitive jsonTitle = elementTitle1.getAsJsonPrimitive();
      elementTitle = jsonTitle.getAsString();
      if (TextUtils.isEmpty(elementTitle)) {
        elementTitle = null;
      }
    } else {
      elementTitle = null;
    }
    if (json.has("description")) {
      JsonElement elementDesc1 = json.get("description");
      if (!elementDesc1.isJsonPrimitive()) {
        return null;
      }
      JsonPrimitive jsonDesc = elementDesc1.getAsJsonPrimitive();
      elementDesc = jsonDesc.getAsString();
      if (TextUtils.isEmpty(elementDesc)) {
        elementDesc = null;
      }
    } else {
      elementDesc = null;
    }
    if (json.has("copyright")) {
      JsonElement elementCopyright1 = json.get("copyright");
      if (!elementCopyright1.isJsonPrimitive()) {
        return null;
      }
      JsonPrimitive jsonCopyright = elementCopyright1.getAsJsonPrimitive();
      elementCopyright = jsonCopyright.getAsString();
      if (TextUtils.isEmpty(elementCopyright)) {
        elementCopyright = null;
      }
    } else {
      elementCopyright = null;
    }
    // etag follows the same rule: missing or empty gives null, and any other shape gives a null
    // result.
    if (json.has("etag")) {
      JsonElement jsonEtag = json.get("etag");
      if (!jsonEtag.isJsonPrimitive()) {
        return null;
      }
      JsonPrimitive jsonEtag1 = jsonEtag.getAsJsonPrimitive();
      elementEtag = jsonEtag1.getAsString();
      if (TextUtils.isEmpty(elementEtag)) {
        elementEtag = null;
      }
    } else {
      elementEtag = null;
    }
    // A poster, when present, must be an object whose url, width and height are all primitives,
    // with a non-empty url. A poster lacking any one of the three rejects the item, while an
    // absent poster leaves posterUrl null and both sizes at 0.
    if (json.has("poster")) {
      JsonElement elemPoster = json.get("poster");
      if (!(elemPoster.isJsonObject())) {
        return null;
      }
      JsonObject jsonPoster = elemPoster.getAsJsonObject();
      if (jsonPoster.has("url") && jsonPoster.has("width") && jsonPoster.has("height")) {
        JsonElement elemPosterUrl = jsonPoster.get("url");
        JsonElement elemPosterW = jsonPoster.get("width");
        JsonElement elemPosterH = jsonPoster.get("height");
        if (!elemPosterUrl.isJsonPrimitive()) {
          return null;
        }
        if (!elemPosterW.isJsonPrimitive()) {
          return null;
        }
        if (!elemPosterH.isJsonPrimitive()) {
          return null;
        }
        JsonPrimitive jsonPosterW = elemPosterW.getAsJsonPrimitive();
        JsonPrimitive jsonPosterH = elemPosterH.getAsJsonPrimitive();
        JsonPrimitive jsonPosterUrl = elemPosterUrl.getAsJsonPrimitive();
        posterUrl = jsonPosterUrl.getAsString();
        if (TextUtils.isEmpty(posterUrl)) {
          return null;
        }
        // getAsInt parses numeric strings too, so "640" gives 640. A non-numeric value such as
        // "wide" throws NumberFormatException instead of making parse return null.
        poster_w = jsonPosterW.getAsInt();
        poster_h = jsonPosterH.getAsInt();
      } else {
        return null;
      }
    } else {
      posterUrl = null;
    }
    // The argument order differs from the reading order: issuer comes before sourceUrl, and
    // mediaType sits between downloadUrl and title.
    return new Media(elementId, elementIssuer, elementSourceUrl, elementDownloadUrl,  mediaType, elementTitle, elementDesc, elementCopyright, posterUrl, poster_w,
        poster_h, elementEtag);
  }
}
