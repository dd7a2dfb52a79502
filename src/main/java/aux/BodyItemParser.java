package aux;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Reads the author profile of an embedded social post ("author": name, nickname, avatarUrl,
 * profileUrl, verified) into the item. Returns 0 when done and 1 when "author" is present but not
 * an object, so the post is dropped.
 */
public final class BodyItemParser {

    public static synchronized int fillItem(JsonObject json, UserProfileView item) {
        if (!json.has("author")) {
            return 0;
        }
        JsonElement element = json.get("author");
        if (!element.isJsonObject()) {
            return 1;
        }
        JsonObject author = element.getAsJsonObject();
        String name = string(author, "name");
        if (name != null) item.setUserName(name);
        String nickname = string(author, "nickname");
        if (nickname != null) item.setUserNickname(nickname);
        String avatar = string(author, "avatarUrl");
        if (avatar != null) item.setUserAvatarUrl(avatar);
        String profile = string(author, "profileUrl");
        if (profile != null) item.setUserProfileUrl(profile);
        JsonElement verified = author.get("verified");
        item.setUserAsVerified(verified != null && verified.isJsonPrimitive() && verified.getAsBoolean());
        return 0;
    }

    private static String string(JsonObject json, String key) {
        JsonElement e = json.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }
}
