/*
 * Turns one JSON object describing an attached media item into an ExternalMedia, or returns null
 * when the object cannot be used. Fields are read in a fixed order (type, sourceUrl, width,
 * height, poster), and any check can end the parse early with null, so later fields are not read
 * once an earlier one fails. The type string becomes a numeric code, and that code decides which
 * later fields are mandatory: images need a width and height, and video-like codes need a poster.
 * Type, URL and size are copied into the object that PosterParser has already filled only after
 * every check passes.
 */
package aux;

import kotlin.text.StringsKt;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import ru.belrolia.reader4.data.article.body.ExternalMedia;

/*
 * Разбор экземпляра внешней ссылки на медиа в json формате
 */
public final class ExternalMediaParser {
    /**
     * A single shared instance. parse keeps all its state in locals, and because it is
     * synchronized, calls on this instance run one at a time.
     */
    public static final ExternalMediaParser INSTANCE = new ExternalMediaParser();

    /**
     * Returns null instead of throwing for missing or malformed fields. An unknown type string is
     * not rejected: it gets code 0 and then only needs a non-empty sourceUrl.
     */
    public final synchronized ExternalMedia parse(JsonObject json) {
        Preconditions.checkParameterNotNull(json, "json");

        int type;
        String sourceUrl;
        int nHeight=0, nWidth=0;
        boolean bHeight=false, bWidth=false;

        if (!json.has("type"))
            return null;      // Тип медиа не задан
        JsonElement elemType = json.get("type");
        Preconditions.checkNotNull(elemType, "elementType");
        if (!elemType.isJsonPrimitive())
            return null;
        JsonPrimitive primitiveType = elemType.getAsJsonPrimitive();
        Preconditions.checkNotNull(primitiveType, "elementType.asJsonPrimitive");
        String sType = primitiveType.getAsString();
        // An empty string is treated like a missing type. Matching below ignores case, so "Image"
        // or "GIF" map to the same codes as their lowercase forms.
        if (TextUtils.isEmpty(sType))
            return null;
        // Коды типов: 10 - image, 20 - video, 30 - audio, 40 - gif, 50 - external, 60 - external video, 0 - неизвестный
        if (StringsKt.equals("image", sType, true))
            type = 10;
        else if (StringsKt.equals("video", sType, true))
            type = 20;
        else if (StringsKt.equals("audio", sType, true))
            type = 30;
        else if (StringsKt.equals("gif", sType, true))
            type = 40;
        else if (StringsKt.equals("external", sType, true)) {
            type = 50;      // Нужно разобрать subtip этого media файла
            // A missing or non-primitive subtype leaves the code at 50. Only a subtype equal to
            // "video", ignoring case, changes it to 60.
            if (json.has("subtype")) {
                JsonElement elemSubtype = json.get("subtype");
                Preconditions.checkNotNull(elemSubtype, "elemSubtype");
                if (elemSubtype.isJsonPrimitive()) {
                    JsonPrimitive primitiveSubtype = elemSubtype.getAsJsonPrimitive();
                    Preconditions.checkNotNull(primitiveSubtype, "elemSubtype.asJsonPrimitive");
                    String sSubtype = primitiveSubtype.getAsString();
                    if (StringsKt.equals("video", sSubtype, true))
                        type = 60;
                }   // is JsonPrimitive
            }
        } else                          // unknown type
            type = 0;

        // SOURCEURL:

        if (!json.has("sourceUrl"))
            return null;
        JsonElement elemUrl = json.get("sourceUrl");
        Preconditions.checkNotNull(elemUrl, "elementSourceUrl");
        if (!elemUrl.isJsonPrimitive())
            return null;
        JsonPrimitive primitiveSourceUrl = elemUrl.getAsJsonPrimitive();
        Preconditions.checkNotNull(primitiveSourceUrl, "elementSourceUrl.asJsonPrimitive");
        sourceUrl = primitiveSourceUrl.getAsString();
        if (TextUtils.isEmpty(sourceUrl))
            return null;        // sourceUrl не задан или он нулевой длины -- недопустимо

        // Width:

        nWidth = 0;
        if (json.has("width")) {
            JsonElement elemW = json.get("width");
            Preconditions.checkNotNull(elemW, "elemW");
            if (elemW.isJsonPrimitive()) {
                JsonPrimitive primitiveW = elemW.getAsJsonPrimitive();
                Preconditions.checkNotNull(primitiveW, "elemW.asJsonPrimitive");
                try {
                    // A non-numeric string such as "abc" throws and is caught. That leaves nWidth
                    // at 0 and the width marked as unknown.
                    nWidth = primitiveW.getAsInt();
                    bWidth = true;
                } catch (NumberFormatException e) {
                    bWidth = false;
                }
            }       // primitive
        }       // has width
        // Only images require a width. For every other type, a missing or unparsable width is kept
        // as 0.
        if (!bWidth && 10 == type)
            return null;        // Изображение с неизвестной ШИРИНОЙ -- недопустимо

        // Height

        nHeight = 0;
        if (json.has("height")) {
            JsonElement elemH = json.get("height");
            Preconditions.checkNotNull(elemH, "elemH");
            if (elemH.isJsonPrimitive()) {
                JsonPrimitive primitiveH = elemH.getAsJsonPrimitive();
                Preconditions.checkNotNull(primitiveH, "elemH.asJsonPrimitive");
                try {
                    nHeight = primitiveH.getAsInt();
                    bHeight = true;
                } catch (NumberFormatException e) {
                    bHeight = false;
                }
            }       // primitive
        }       // has height
        // Height follows the same rule. For example, an image with width 800 but height "auto" is
        // rejected here, while a video with the same fields continues.
        if (!bHeight && 10 == type)
            return null;        // Изображение с неизвестной ВЫСОТОЙ -- недопустимо

        // Poster

        boolean bPoster = false;
        // Created before the poster is parsed because PosterParser writes into this object. If the
        // poster check below fails, the object is dropped.
        ExternalMedia extMedia = new ExternalMedia();
        if (json.has("poster")) {
            JsonElement elemPoster = json.get("poster");
            Preconditions.checkNotNull(elemPoster, "elemPoster");
            if (elemPoster.isJsonObject()) {
                // A poster counts only when it is a JSON object and PosterParser returns 0. Any
                // other result leaves bPoster false.
                bPoster = 0 == PosterParser.parse(elemPoster.getAsJsonObject(), extMedia);
            }
        }
        // Codes 20, 50 and 60 all require a poster. Image, audio, gif and unknown codes pass
        // without one.
        if ((50 == type || 60 == type || 20 == type) && !bPoster)
            return null;        // Видео-файл без превью-изображения -- недопустимо

        // По идее, полностью разобрали:
        extMedia.setType(type);
        extMedia.setSourceUrl(sourceUrl);
        // For non-image types, a stored 0 may mean the size field was absent or could not be
        // parsed.
        extMedia.setHeight(nHeight);
        extMedia.setWidth(nWidth);
        return extMedia;
    }
}
