package stubs.engine;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import aux.MediaJsonParser;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

import ru.belrolia.reader.BuildConfig;
import ru.belrolia.reader4.data.article.ArticleBundle;
import ru.belrolia.reader4.data.article.ArticleFull;
import ru.belrolia.reader4.data.article.ArticleShort;
import ru.belrolia.reader4.data.article.IArticle;
import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.reader4.data.article.NextPageItem;
import ru.belrolia.reader4.data.article.body.LikeDislikeBodyItem;
import ru.belrolia.reader4.event.favorite.FavoriteBundle;

/**
 * Stand-in for the store of the native library api_engine: stubs/native/api_engine.c hands every
 * native method of ru.belrolia.reader4.ApiEngineHelper to the static method of the same name here.
 * Everything is kept as JSON files under the app's files folder (api_engine/):
 * settings (one object per value type, written by the commit* calls), the installation id, opened
 * articles and poll answers (written by their commit calls), favourites and like/dislike items
 * (written at once), and the article cache: one file per feed block (the news API's feed page with
 * the block's ids, see stubs/server) and one per single article. Articles are read into the app's
 * own models with Gson; media through aux.MediaJsonParser, body items later by ArticleFull.
 */
public final class ApiEngineStore {
    /** Favourites an unpaid user may keep (BaseActivity's own example); a paid one gets the 100 of FavoriteResultsThread's. */
    static final int FREE_FAVORITES = 50, PAID_FAVORITES = 100;
    private static final String[] TYPES = {"string", "int", "long", "boolean"};

    private static Context context;
    private static boolean paid;
    private static final JsonObject[] values = new JsonObject[TYPES.length];
    private static JsonObject opened, polls;

    private static final Gson GSON = new GsonBuilder()
            // the models' fields are mName for the API's key "name"
            .setFieldNamingStrategy(f -> f.getName().matches("m[A-Z].*")
                    ? Character.toLowerCase(f.getName().charAt(1)) + f.getName().substring(2) : f.getName())
            .setExclusionStrategies(new ExclusionStrategy() {
                public boolean shouldSkipField(FieldAttributes f) {
                    return f.getName().matches("mBody|mContent|mExtra|mAriaModel|mBlock");
                }

                public boolean shouldSkipClass(Class<?> c) {
                    return false;
                }
            })
            .registerTypeAdapter(Media.class, (JsonDeserializer<Media>) (json, type, ctx) ->
                    json.isJsonObject() ? MediaJsonParser.INSTANCE.parse(json.getAsJsonObject()) : null)
            .create();

    private ApiEngineStore() {
    }

    /** Only a test's own call makes the user a paying one. */
    public static void setPaidForTest(boolean value) {
        paid = value;
    }

    // ---- opening and files ----

    /** Opens the store in the context's files folder, reading what was committed; uncommitted values are dropped. */
    public static synchronized void init(Context ctx, int connectTimeoutSeconds) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        for (int i = 0; i < TYPES.length; i++) values[i] = readObject(TYPES[i] + ".json");
        opened = readObject("opened.json");
        polls = readObject("polls.json");
    }

    public static void initDutyHelper(Context ctx, Object inst) {
    }

    private static File file(String name) {
        File f = new File(new File(context.getFilesDir(), "api_engine"), name);
        f.getParentFile().mkdirs();
        return f;
    }

    private static JsonObject readObject(String name) {
        File f = file(name);
        try {
            return f.exists() ? JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject() : new JsonObject();
        } catch (IOException | RuntimeException e) {
            return new JsonObject();
        }
    }

    private static void write(String name, JsonObject o) {
        try {
            Files.write(file(name).toPath(), o.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("api_engine store: " + name, e);
        }
    }

    private static String key(String... parts) {
        try {
            StringBuilder b = new StringBuilder();
            for (String p : parts) b.append(b.length() > 0 ? "_" : "").append(URLEncoder.encode(String.valueOf(p), "UTF-8"));
            return b.toString();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- settings: put/get/remove work in memory, commit*DutyValues write them ----

    private static synchronized JsonElement get(int type, String key) {
        return key == null ? null : values[type].get(key);
    }

    private static synchronized void put(int type, String key, JsonElement value) {
        if (key != null) values[type].add(key, value);
    }

    private static synchronized int remove(int type, String key) {
        return key != null && values[type].remove(key) != null ? 1 : 0;
    }

    private static synchronized void commit(int type) {
        write(TYPES[type] + ".json", values[type]);
    }

    public static void putStringValue(String key, String value) {
        put(0, key, GSON.toJsonTree(value));
    }

    public static void putIntValue(String key, int value) {
        put(1, key, GSON.toJsonTree(value));
    }

    public static void putLongValue(String key, long value) {
        put(2, key, GSON.toJsonTree(value));
    }

    public static void putBooleanValue(String key, boolean value) {
        put(3, key, GSON.toJsonTree(value));
    }

    public static String getStringValue(String key, String defaultValue) {
        JsonElement v = get(0, key);
        return v == null || v.isJsonNull() ? defaultValue : v.getAsString();
    }

    public static int getIntValue(String key, int defaultValue) {
        JsonElement v = get(1, key);
        return v == null ? defaultValue : v.getAsInt();
    }

    public static long getLongValue(String key, long defaultValue) {
        JsonElement v = get(2, key);
        return v == null ? defaultValue : v.getAsLong();
    }

    public static boolean getBooleanValue(String key, boolean defaultValue) {
        JsonElement v = get(3, key);
        return v == null ? defaultValue : v.getAsBoolean();
    }

    public static int removeStringValue(String key) {
        return remove(0, key);
    }

    public static int removeIntValue(String key) {
        return remove(1, key);
    }

    public static int removeLongValue(String key) {
        return remove(2, key);
    }

    public static int removeBooleanValue(String key) {
        return remove(3, key);
    }

    public static void commitStringDutyValues() {
        commit(0);
    }

    public static void commitIntDutyValues() {
        commit(1);
    }

    public static void commitLongDutyValues() {
        commit(2);
    }

    public static void commitBooleanDutyValues() {
        commit(3);
    }

    public static void commitDutyValues() {
        for (int i = 0; i < TYPES.length; i++) commit(i);
    }

    // ---- the app and its user ----

    public static boolean isSubscribed() {
        return paid;
    }

    public static boolean isBillingSuccess() {
        return paid;
    }

    public static int getLimitFavoriteArticles() {
        return paid ? PAID_FAVORITES : FREE_FAVORITES;
    }

    public static String getAppVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    public static String getUserAgent(Context ctx) {
        return BuildConfig.FLAVOR + "/" + BuildConfig.VERSION_NAME + " (Android " + Build.VERSION.RELEASE + "; "
                + Build.MANUFACTURER + " " + Build.MODEL + ")";
    }

    /** A random UUID made on first use and kept for the installation. */
    public static synchronized String getUserId(Context ctx) {
        JsonObject o = readObject("installation.json");
        if (!o.has("id")) {
            o.addProperty("id", UUID.randomUUID().toString());
            write("installation.json", o);
        }
        return o.get("id").getAsString();
    }

    /** base with the pairs appended as an URL-encoded query (after its own query, if any); pairs with an empty name or a null value are left out. */
    public static String getPreparedUrl(String base, String[] names, String[] values) {
        if (TextUtils.isEmpty(base)) return null;
        StringBuilder url = new StringBuilder(base);
        char separator = base.indexOf('?') < 0 ? '?' : base.endsWith("?") || base.endsWith("&") ? 0 : '&';
        for (int i = 0; names != null && values != null && i < Math.min(names.length, values.length); i++) {
            if (TextUtils.isEmpty(names[i]) || values[i] == null) continue;
            if (separator != 0) url.append(separator);
            url.append(key(names[i])).append('=').append(key(values[i]));
            separator = '&';
        }
        return url.toString();
    }

    /** The image of media metafileName of issuer uid on dutyHost, fitted to width type and height section (none if 0); format is its etag. */
    public static String getImageUrlImpl(Context ctx, Object inst, String dutyHost, String uid, String metafileName,
                                         int type, int section, int size, String format) {
        return getPreparedUrl(dutyHost, new String[]{"etag", "id", "issuer", "s", "w", "h"},
                new String[]{TextUtils.isEmpty(format) ? null : format, metafileName, uid, "fit",
                        type > 0 ? String.valueOf(type) : null, section > 0 ? String.valueOf(section) : null});
    }

    // ---- opened articles and poll answers: kept in memory, written by their commit calls ----

    public static synchronized void setArticleAsOpened(Context ctx, String uid) {
        if (uid != null) opened.addProperty(uid, true);
    }

    public static synchronized boolean isOpenedArticle(Context ctx, String uid) {
        return uid != null && opened.has(uid);
    }

    public static synchronized void commitOpenedArticle(Context ctx) {
        write("opened.json", opened);
    }

    /** Records an answer of a poll: its key is issuer + pollId + answerId, as PollParser reads it. */
    public static synchronized void updatePollAnswerResult(Context ctx, String issuer, String pollId, String answerId,
                                                           int votes, boolean selected) {
        JsonObject answer = new JsonObject();
        answer.addProperty("votes", votes);
        answer.addProperty("selected", selected);
        polls.add(issuer + pollId + answerId, answer);
    }

    public static synchronized boolean hasPollAnswer(Context ctx, String key) {
        return key != null && polls.has(key);
    }

    public static synchronized int getPollVotesAnswer(Context ctx, String key) {
        return hasPollAnswer(ctx, key) ? polls.getAsJsonObject(key).get("votes").getAsInt() : 0;
    }

    public static synchronized boolean isPollAnswerSelected(Context ctx, String key) {
        return hasPollAnswer(ctx, key) && polls.getAsJsonObject(key).get("selected").getAsBoolean();
    }

    public static synchronized void commitPollAnswerResult(Context ctx) {
        write("polls.json", polls);
    }

    // ---- favourites: a copy of each article's JSON, newest first ----

    public static synchronized boolean addFavorite(Context ctx, Object inst, String issuer, String id) {
        JsonObject favorites = readObject("favorites.json");
        String k = key(issuer, id);
        if (!favorites.has(k) && favorites.size() >= getLimitFavoriteArticles()) return false;
        JsonObject article = findArticle(issuer, id);
        if (article == null) {
            article = new JsonObject();
            article.addProperty("issuer", issuer);
            article.addProperty("id", id);
        }
        JsonObject updated = new JsonObject();
        updated.add(k, article);
        favorites.remove(k);
        for (Map.Entry<String, JsonElement> e : favorites.entrySet()) updated.add(e.getKey(), e.getValue());
        write("favorites.json", updated);
        return true;
    }

    public static synchronized boolean deleteFavorite(Context ctx, Object inst, String issuer, String id) {
        JsonObject favorites = readObject("favorites.json");
        if (favorites.remove(key(issuer, id)) == null) return false;
        write("favorites.json", favorites);
        return true;
    }

    public static synchronized boolean isFavorite(Context ctx, Object inst, String issuer, String id) {
        return readObject("favorites.json").has(key(issuer, id));
    }

    public static synchronized int getNumberFavoriteArticles(Context ctx, Object inst) {
        return readObject("favorites.json").size();
    }

    /** Fills the bundle with the favourites as ArticleShort and posts it. */
    public static void getFavoriteArticles(Context ctx, Object inst, FavoriteBundle data) {
        fillFavorites(data, false);
    }

    /** Fills the bundle with the favourites as ArticleFull (the cached full article where there is one) and posts it. */
    public static void getFavoriteArticlesFull(Context ctx, Object inst, FavoriteBundle data) {
        fillFavorites(data, true);
    }

    private static void fillFavorites(FavoriteBundle data, boolean full) {
        ArrayList<IArticle> list = new ArrayList<>();
        synchronized (ApiEngineStore.class) {
            for (Map.Entry<String, JsonElement> e : readObject("favorites.json").entrySet()) {
                JsonObject a = e.getValue().getAsJsonObject();
                JsonObject cached = full ? findArticle(string(a, "issuer"), string(a, "id")) : null;
                list.add(full ? toFull(cached != null ? cached : a) : toShort(a));
            }
        }
        data.getList().clear();
        data.getList().addAll(list);
        data.post();
    }

    // ---- like/dislike items ----

    public static synchronized LikeDislikeBodyItem getLikeDislikeBodyItem(Context ctx, Object inst, String issuer, String id) {
        JsonElement item = readObject("likes.json").get(key(issuer, id));
        return item == null ? null : GSON.fromJson(item, LikeDislikeBodyItem.class);
    }

    /**
     * Stores the like/dislike counts of an answer of the news API ({"issuer","id", "like","dislike"} or
     * "reactions":[{"reaction","count"}]) with the user's state (10 like, 20 dislike, 30 none): 0 when
     * stored, 1 when the answer names no article.
     */
    public static synchronized int updateLikeDislikeBodyItem(Context ctx, Object inst, String json, int state) {
        JsonObject answer = parse(json);
        if (answer == null || TextUtils.isEmpty(string(answer, "issuer")) || TextUtils.isEmpty(string(answer, "id"))) return 1;
        LikeDislikeBodyItem item = new LikeDislikeBodyItem(string(answer, "id"), string(answer, "issuer"), string(answer, "url"));
        item.mLike = answer.has("like") ? answer.get("like").getAsInt() : 0;
        item.mDislike = answer.has("dislike") ? answer.get("dislike").getAsInt() : 0;
        if (answer.has("reactions") && answer.get("reactions").isJsonArray()) {
            for (JsonElement r : answer.getAsJsonArray("reactions")) {
                JsonObject o = r.getAsJsonObject();
                if ("like".equals(string(o, "reaction"))) item.mLike = o.get("count").getAsInt();
                if ("dislike".equals(string(o, "reaction"))) item.mDislike = o.get("count").getAsInt();
            }
        }
        item.mSelectedState = state;
        JsonObject likes = readObject("likes.json");
        likes.add(key(item.mArticleIssuer, item.mArticleId), GSON.toJsonTree(item));
        write("likes.json", likes);
        return 0;
    }

    // ---- the article cache ----

    /**
     * Stores a feed page of the news API for a block, as the callers pass it: complexId, sectionId,
     * feedId, blockId, sortBy, sortDir, limit, title, the page JSON and a mode. Mode 3 merges the page
     * into the stored one (articles by issuer and id; a page at offset 0 goes before the stored articles,
     * a later page after them; the next page of the furthest page is kept); mode 10 stores the one
     * article of the answer as an external article of the stored block; any other mode replaces the block.
     * Returns 0 when stored, 1 when the page can't be read (or, for mode 10, the block isn't stored).
     */
    public static synchronized int updateBlock(Context ctx, Object inst, String complexId, String sectionId, String feedId,
                                               String blockId, int sortBy, int sortDir, int limit, String title,
                                               String json, int mode) {
        JsonObject page = parse(json);
        if (TextUtils.isEmpty(complexId) || page == null || !page.has("articles") || !page.get("articles").isJsonArray()) return 1;
        String name = "blocks/" + key(complexId) + ".json";
        JsonObject block = readObject(name);
        if (mode == 10) {
            if (!block.has("articles")) return 1;
            if (!block.has("external")) block.add("external", new JsonObject());
            for (JsonElement a : page.getAsJsonArray("articles")) {
                JsonObject o = a.getAsJsonObject();
                block.getAsJsonObject("external").add(key(string(o, "issuer"), string(o, "id")), o);
            }
            write(name, block);
            return 0;
        }
        if (mode == 3 && block.has("articles")) {
            JsonObject stored = block.getAsJsonObject("page");
            boolean first = page.has("offset") && page.get("offset").getAsInt() == 0;
            JsonArray older = block.getAsJsonArray("articles"), newer = page.getAsJsonArray("articles"), merged = new JsonArray();
            for (JsonElement a : first ? newer : older) merged.add(a);
            for (JsonElement a : first ? older : newer) {
                int at = indexOf(merged, a.getAsJsonObject());
                if (at < 0) merged.add(a);
                else if (!first) merged.set(at, a);
            }
            page.add("articles", merged);
            if (first && stored.has("offset") && stored.get("offset").getAsInt() > 0) {
                page.add("offset", stored.get("offset"));
                page.add("nextPage", stored.get("nextPage"));
            }
        }
        JsonObject updated = new JsonObject();
        updated.addProperty("complexId", complexId);
        updated.addProperty("sectionId", sectionId);
        updated.addProperty("feedId", feedId);
        updated.addProperty("blockId", blockId);
        updated.addProperty("sortBy", sortBy);
        updated.addProperty("sortDir", sortDir);
        updated.addProperty("limit", limit);
        updated.addProperty("title", title);
        updated.add("articles", page.remove("articles"));
        updated.add("page", page);
        if (block.has("external")) updated.add("external", block.get("external"));
        write(name, updated);
        return 0;
    }

    private static int indexOf(JsonArray list, JsonObject article) {
        for (int i = 0; i < list.size(); i++) {
            JsonObject o = list.get(i).getAsJsonObject();
            if (TextUtils.equals(string(o, "issuer"), string(article, "issuer")) && TextUtils.equals(string(o, "id"), string(article, "id"))) return i;
        }
        return -1;
    }

    private static JsonObject block(String complexId) {
        File f = file("blocks/" + key(complexId) + ".json");
        return f.exists() ? readObject("blocks/" + f.getName()) : null;
    }

    /** The stored blocks for a name: the block of that complexId, else every block of the feed of that id. */
    private static ArrayList<JsonObject> blocks(String name) {
        ArrayList<JsonObject> found = new ArrayList<>();
        if (TextUtils.isEmpty(name)) return found;
        JsonObject exact = block(name);
        if (exact != null) {
            found.add(exact);
            return found;
        }
        File[] files = file("blocks/x").getParentFile().listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            JsonObject b = readObject("blocks/" + files[i].getName());
            if (name.equals(string(b, "feedId"))) found.add(b);
        }
        return found;
    }

    private static ArticleBundle bundle(String name, int kind) {
        ArticleBundle bundle = new ArticleBundle();
        synchronized (ApiEngineStore.class) {
            for (JsonObject block : blocks(name)) {
                bundle.mSectionId = string(block, "sectionId");
                bundle.mFeedId = string(block, "feedId");
                bundle.mBlockId = string(block, "blockId");
                JsonObject external = block.has("external") ? block.getAsJsonObject("external") : new JsonObject();
                for (JsonElement a : block.getAsJsonArray("articles")) {
                    JsonObject o = a.getAsJsonObject();
                    if (kind == 1) {
                        JsonObject cached = findSingle(string(o, "issuer"), string(o, "id"));
                        bundle.mList.add(toFull(cached != null ? cached : o));
                        continue;
                    }
                    JsonElement ext = kind == 2 ? external.get(key(string(o, "externalIssuer"), string(o, "externalId"))) : null;
                    bundle.mList.add(toShort(ext != null ? ext.getAsJsonObject() : o));
                }
                String next = nextPageQuery(block);
                if (kind != 1 && next != null) {
                    NextPageItem item = new NextPageItem(string(block, "complexId"));
                    item.mQueryValue = next;
                    bundle.mList.add(item);
                }
            }
        }
        return bundle;
    }

    /** The block's short articles, then a NextPageItem (query value: the next page's query) when the API names a next page. */
    public static ArticleBundle getShortArticlesFromCachedBlock(Context ctx, Object inst, String name) {
        return bundle(name, 0);
    }

    /** As getShortArticlesFromCachedBlock, with each article that names an external one replaced by it once that is stored (mode 10). */
    public static ArticleBundle getShortExternalArticlesFromCachedBlock(Context ctx, Object inst, String name) {
        return bundle(name, 2);
    }

    /** The block's articles as ArticleFull: the stored single article where there is one, else the feed entry. */
    public static ArticleBundle getArticlesFullFromCachedBlock(Context ctx, Object inst, String name) {
        return bundle(name, 1);
    }

    /** On the base URL: purpose 1 the block's update query, 3 its next page's; null when the block or that page is not known. */
    public static synchronized String getUpdateOrNextPageBlockUrl(Context ctx, Object inst, String base, String complexId, int purpose) {
        JsonObject block = TextUtils.isEmpty(complexId) ? null : block(complexId);
        if (block == null) return null;
        String query = purpose == 1 ? query(string(block.getAsJsonObject("page"), "updateUrl"))
                : purpose == 3 ? nextPageQuery(block) : null;
        if (query == null || TextUtils.isEmpty(base)) return null;
        return base + (base.indexOf('?') < 0 ? "?" : base.endsWith("?") || base.endsWith("&") ? "" : "&") + query;
    }

    private static String nextPageQuery(JsonObject block) {
        JsonElement next = block.getAsJsonObject("page").get("nextPage");
        if (next == null || !next.isJsonObject()) return null;
        JsonObject n = next.getAsJsonObject();
        if (n.has("queryArgs") && n.get("queryArgs").isJsonObject()) {
            ArrayList<String> names = new ArrayList<>(), values = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : n.getAsJsonObject("queryArgs").entrySet()) {
                names.add(e.getKey());
                values.add(e.getValue().getAsString());
            }
            return getPreparedUrl("?", names.toArray(new String[0]), values.toArray(new String[0])).substring(1);
        }
        return query(string(n, "url"));
    }

    private static String query(String url) {
        return url == null || url.indexOf('?') < 0 ? null : url.substring(url.indexOf('?') + 1);
    }

    /**
     * Stores one article answer of the news API (the feed envelope holding one full article), as
     * LoadOneArticle passes it: issuer, id, the article's url (used when the answer has none) and the
     * JSON. Returns 0 when stored, 1 when the JSON can't be read, 2 when it holds no article.
     */
    public static synchronized int updateOneArticle(Context ctx, Object inst, String issuer, String id, String url, String json) {
        JsonObject answer = parse(json);
        if (answer == null) return 1;
        JsonElement list = answer.get("articles");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) return 2;
        JsonObject article = list.getAsJsonArray().get(0).getAsJsonObject();
        if (!article.has("issuer")) article.addProperty("issuer", issuer);
        if (!article.has("url")) article.addProperty("url", url);
        write("articles/" + key(string(article, "issuer"), string(article, "id")) + ".json", article);
        return 0;
    }

    /** The stored single article of issuer and id, else its entry in a cached block; null when neither is known. */
    public static ArticleFull getOneArticleData(Context ctx, Object inst, String issuer, String id) {
        JsonObject article;
        synchronized (ApiEngineStore.class) {
            article = findArticle(issuer, id);
        }
        return article == null ? null : toFull(article);
    }

    private static JsonObject findSingle(String issuer, String id) {
        File f = file("articles/" + key(issuer, id) + ".json");
        return f.exists() ? readObject("articles/" + f.getName()) : null;
    }

    private static JsonObject findArticle(String issuer, String id) {
        JsonObject single = findSingle(issuer, id);
        if (single != null) return single;
        File[] files = file("blocks/x").getParentFile().listFiles();
        JsonObject wanted = new JsonObject();
        wanted.addProperty("issuer", issuer);
        wanted.addProperty("id", id);
        for (int i = 0; files != null && i < files.length; i++) {
            JsonArray articles = readObject("blocks/" + files[i].getName()).getAsJsonArray("articles");
            int at = articles == null ? -1 : indexOf(articles, wanted);
            if (at >= 0) return articles.get(at).getAsJsonObject();
        }
        return null;
    }

    public static synchronized void deleteArticlesCache(Context ctx, Object o) {
        for (String dir : new String[]{"blocks", "articles"}) {
            File[] files = file(dir + "/x").getParentFile().listFiles();
            for (int i = 0; files != null && i < files.length; i++) files[i].delete();
        }
    }

    /** Bytes taken by the cached blocks and articles. */
    public static synchronized long getArticlesSize(Context ctx) {
        long size = 0;
        for (String dir : new String[]{"blocks", "articles"}) {
            File[] files = file(dir + "/x").getParentFile().listFiles();
            for (int i = 0; files != null && i < files.length; i++) size += files[i].length();
        }
        return size;
    }

    // ---- JSON to the app's models ----

    private static ArticleShort toShort(JsonObject json) {
        ArticleShort a = GSON.fromJson(json, ArticleShort.class);
        if (json.has("extra")) a.mExtra = json.get("extra").toString();
        return a;
    }

    private static ArticleFull toFull(JsonObject json) {
        ArticleFull a = GSON.fromJson(json, ArticleFull.class);
        if (json.has("body")) a.mContent = json.get("body").toString();
        return a;
    }

    private static JsonObject parse(String json) {
        try {
            JsonElement e = JsonParser.parseString(json);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String string(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }
}
