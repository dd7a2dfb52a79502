package aux;
import android.text.TextUtils;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.hs.Feed;
import ru.belrolia.reader4.data.hs.Handshake;
import ru.belrolia.reader4.data.hs.Section;

public class ApiConstants {
    public static Handshake sHandshake;
    public static final Object handshakeLock;
    public static final String[] keys;
    public static final String[] queryNames;
    public static boolean isHandshakeReady;

    /**
     * Returns copies of the first feed whose id matches feedId, ignoring case, together with its
     * section, or null if none matches. feedId must not be null, since equalsIgnoreCase is called
     * on it. Reads happen under handshakeLock.
     */
    public static ArticleData findFeedLocation(String feedId){
        synchronized (handshakeLock) {
            ArticleData data = null;
            if (sHandshake != null && sHandshake.getSections() != null){
                for (Section section : sHandshake.getSections()) {
                    // Sections without a feed list are skipped rather than treated as a failure.
                    if (section.getFeeds() == null) continue;
                    // Checked before each section is scanned, so once a match is copied the
                    // remaining sections are skipped and the first match wins.
                    if (data != null){
                        break;
                    }
                    for (Feed feed : section.getFeeds()){
                        if (feedId.equalsIgnoreCase(feed.getId())) {
                            // Feed and section are copied through JSON so the shared handshake stays untouched
                            String fe = JsonUtils.toJson(feed);
                            // An empty feed serialization moves on to the next feed. Any copy that
                            // fails after that ends the whole lookup with null instead.
                            if (TextUtils.isEmpty(fe)){
                                continue;
                            }
                            Feed fl = JsonUtils.fromJson(fe, Feed.class);
                            if (fl != null) {
                                String se = JsonUtils.toJson(section);
                                if (TextUtils.isEmpty(se)){
                                    return null;
                                }
                                Section sl = JsonUtils.fromJson(se, Section.class);
                                if (sl != null) {
                                    data = new ArticleData();
                                    data.feed = fl;
                                    data.section = sl;
                                    break;
                                } else {
                                    return null;
                                }
                            } else {
                                return null;
                            }
                        }
                    }
                }
            }
            return data;
        }
    }

    public static boolean isMagick(String key) {
        // Case-sensitive substring match anywhere in the key. A null key is false.
        return key != null && key.contains("magick");
    }

    public static void getDefaultName() {
        // Only posts the task and returns at once. The work runs later on the main thread.
        ReaderApp.getInstance().getMainHandler().post(new MainThreadTask());
    }

    public static String getDefaultFeed() {
        return defaultFeed;
    }

    public static int getDeprecatedVersion() {
        int version = 0;
        synchronized (handshakeLock) {
            // Any missing link in the chain leaves the result at 0.
            if (sHandshake != null
                    && sHandshake.getExtra() != null
                    && sHandshake.getExtra().getVersionSupport() != null) {
                version = sHandshake.getExtra().getVersionSupport().getDeprecated();
            }
        }

        return version;
    }

    public static String getEngageyaPubId() {
        String pubId = null;
        synchronized (handshakeLock) {
            // Returns null when any link is missing or the id is empty, so callers never receive
            // "".
            if (sHandshake != null
                    && sHandshake.getExtra() != null
                    && sHandshake.getExtra().getRecommendations() != null
                    && sHandshake.getExtra().getRecommendations().getEngageya() != null
                    && !TextUtils.isEmpty(sHandshake.getExtra().getRecommendations().getEngageya().getPubid()))
                pubId = sHandshake.getExtra().getRecommendations().getEngageya().getPubid();
        }
        return pubId;
    }

    public static String getEngageyaWebId() {
        String webId = null;
        synchronized (handshakeLock) {
            if (sHandshake != null
                    && sHandshake.getExtra() != null
                    && sHandshake.getExtra().getRecommendations() != null
                    && sHandshake.getExtra().getRecommendations().getEngageya() != null
                    && !TextUtils.isEmpty(sHandshake.getExtra().getRecommendations().getEngageya().getWebid())) {
                webId = sHandshake.getExtra().getRecommendations().getEngageya().getWebid();
            }
        }
        return webId;
    }

    public static String getEngageyaWid() {
        String wId = null;
        synchronized (handshakeLock) {
            if (sHandshake != null
                    && sHandshake.getExtra() != null
                    && sHandshake.getExtra().getRecommendations() != null
                    && sHandshake.getExtra().getRecommendations().getEngageya() != null
                    && !TextUtils.isEmpty(sHandshake.getExtra().getRecommendations().getEngageya().getWid())) {
                wId = sHandshake.getExtra().getRecommendations().getEngageya().getWid();
            }
        }
        return wId;
    }

}
