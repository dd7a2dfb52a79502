package aux;
import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.general.UrlQueryArgs;
import ru.belrolia.reader4.data.hs.Block;
import ru.belrolia.reader4.data.hs.Feed;
import ru.belrolia.reader4.data.hs.Handshake;

@SuppressWarnings("unused")
public class ApiConstants {

    public static final String TAG = "qi0";

    public static final Object LOCK = new Object();

    public static final String[] paramNames;
    public static final String[] paramValues;
    static {
        // Parallel arrays: each name pairs with the value at the same index, so both must keep the
        // same length and order.
        paramNames = new String[] { "family", "platform", "version", "edition" };
        paramValues = new String[] { "victory75", "android",
                FontScale.getVersion(ReaderApp.getInstance()), "ru-ru" };
    }
    public static boolean isReady = false;

    public static Handshake cachedHandshake;

    // Drops the stored handshake values and the cached handshake.
    public static void handshake() {
        ApiEngineHelper.dutyHelperToken().removeStringValue(String.valueOf(-1437692969));
        ApiEngineHelper.dutyHelperToken().removeLongValue(String.valueOf(746430218));
        ApiEngineHelper.dutyHelperToken().removeStringValue("new_hs");
        ApiEngineHelper.dutyHelperToken().commitDutyValues();

        // Only the cached handshake is guarded by LOCK; the stored values above are removed and
        // committed outside it.
        synchronized (LOCK) {
            cachedHandshake = null;
        }
    }

    public static Feed cachedFeed;

    public static Feed searchFeed(String query) {
        if (TextUtils.isEmpty(query))
            return null;

        Feed feed = null;

        String[] params = null;
        String[] values = null;

        // Splits on single spaces, so "/id a b" with doubled spaces yields empty tokens, fails the
        // length-3 check and falls through to a text search.
        String[] vals = query.split(" ");
        if (vals.length == 3) {
            if ("/id".equalsIgnoreCase(vals[0])) {
                feed = new Feed();
                params = new String[] {"issuer", "id"};
                values = new String[] {vals[1], vals[2]};
            }
        }
        // need to create search feed obj.
        if (feed == null) {
            URL feedUrl = null;

            final String feedUrlString = getSourceUrl(120);
            // A malformed URL leaves feedUrl null, so no issuer is parsed and the handshake issuer
            // is used instead.
            try {
                feedUrl = new URL(feedUrlString);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            String queryStr = null;

            if (feedUrl != null)
                queryStr = feedUrl.getQuery();

            String issuer = null;

            if (feedUrl != null && !TextUtils.isEmpty(queryStr)) {
                String[] queryParts = queryStr.split("&");
                if (queryParts != null && queryParts.length > 0) {
                    for (String queryPart : queryParts) {
                        // Any part containing "issuer" matches; the last one with exactly one '='
                        // wins.
                        if (queryPart.contains("issuer")) {
                            String[] issuerVals = queryPart.split("=");
                            if (issuerVals.length == 2) {
                                issuer = issuerVals[1];
                            }
                        }
                    }
                }
            }

            // Even when the URL supplies an issuer, a text search still needs a cached handshake
            // with an issuer, or null is returned.
            synchronized (LOCK) {
                if (cachedHandshake != null && !TextUtils.isEmpty(cachedHandshake.getIssuer())) {
                    feed = new Feed();
                    params = new String[] { "issuer", "query" };
                    if (TextUtils.isEmpty(issuer))
                        values = new String[]{cachedHandshake.getIssuer(), query};
                    else
                        values = new String[]{issuer, query};
                }
            }
        }

        if (feed == null)
            return null;

        Block block = new Block();
        block.setComplexId("searchsearchsearch");
        block.setFeedId("search");
        block.setSectionId("search");
        block.setId("search");
        block.setContentType("articles");
        block.setNextPageAllowed(true);
        block.setUrlQueryArgs(new UrlQueryArgs(params, values));
        ArrayList<Block> blocks = new ArrayList<>();
        blocks.add(block);
        feed.setBlocks(blocks);
        feed.setId("search");

        return feed;
    }
    
}
