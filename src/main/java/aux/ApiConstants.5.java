package aux;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.general.UrlQueryArgs;
import ru.belrolia.reader4.data.hs.Handshake;
import ru.belrolia.reader4.util.network.NetworkWrapper;
import ru.belrolia.reader4.util.network.RequestResult;
import ru.belrolia.victory75.R;

public class ApiConstants {
    public static final String HANDSHAKE_URL = "https://mobileapi.newsreader.example/handshake";

    public static final String[] queryNames = {"action", "platform"};
    public static final String[] keys = {"handshake", "android"};

    public static final Object lock = new Object();
    // True while a handshake request is in progress
    public static boolean handshakeReady;

    public static Handshake handshake;

    @SuppressLint("ApplySharedPref")
    public static String requestHandshake() {
        HandshakeLogger.logStart();
        boolean needHandshakeUpdate;

        synchronized (lock) {
            needHandshakeUpdate = true;
            handshakeReady = true;
        }

        String urlHandshake = ApiEngineHelper.dutyHelperToken().getPreparedUrl(HANDSHAKE_URL, queryNames, keys);
        if (TextUtils.isEmpty(urlHandshake)) {
            synchronized (lock) {
                handshakeReady = false;
            }
            return ReaderApp.getInstance().getResources().getString(R.string.hs_err_desc_no_url);
        }
        RequestResult response = NetworkWrapper.getNetworkResult(urlHandshake, ApiEngineHelper.dutyHelperToken().getUserAgent(ReaderApp.getInstance()), null);

        if (response != null && !TextUtils.isEmpty(response.result)) {
            // UrlQueryArgs needs its own adapter to be read from the handshake JSON.
            Gson gson = new GsonBuilder().setPrettyPrinting().registerTypeAdapter(UrlQueryArgs.class, new UrlQueryArgsAdapter()).create();
            Handshake parsedResult = null;

            try {
                parsedResult = gson.fromJson(response.result, Handshake.class);
            } catch (Exception e) {
            }

            // Any exception thrown while parsing leaves parsedResult null, so it reports the same
            // parse error.
            if (parsedResult == null) {
                synchronized (lock) {
                    handshakeReady = false;
                }
                return ReaderApp.getInstance().getResources().getString(R.string.hs_err_desc_parse);
            } else {
                saveHandshake(parsedResult);

                // The fetch time is recorded for every parsed handshake, whether or not it differs
                // from the current one.
                String timeQueryHandshakeKey = String.valueOf(746430218);
                long currentTime = System.currentTimeMillis();
                String timeQueryMessage = "updateTimeQueryHandshake: key:" + timeQueryHandshakeKey + " , value:" + currentTime;
                ApiEngineHelper.dutyHelperToken().putLongValue(timeQueryHandshakeKey, currentTime);
                ApiEngineHelper.dutyHelperToken().commitLongDutyValues();

                synchronized (lock) {
                    // Only the first handshake of the process is adopted in memory and persisted
                    // under hsKey. Later ones never replace it here.
                    if (handshake == null) {
                        String handshakeJson = HandshakeSerializer.toJson(parsedResult);
                        if (!TextUtils.isEmpty(handshakeJson)) {
                            String hsKey = String.valueOf(-1437692969);
                            String putMessage = "putStringValue: key[" + hsKey + "], value:[" + handshakeJson + "]";
                            ApiEngineHelper.dutyHelperToken().putStringValue(hsKey, handshakeJson);
                            ApiEngineHelper.dutyHelperToken().commitStringDutyValues();
                        }
                        handshake = parsedResult;
                        needHandshakeUpdate = false;
                    } else {
                        // An equal handshake needs no follow-up. A different one is kept under
                        // "new_hs" below and does not replace the current one.
                        if (parsedResult.equals(ApiConstants.handshake)) {
                            needHandshakeUpdate = false;
                        }
                    }
                }

                if (needHandshakeUpdate) {
                    ApiEngineHelper.dutyHelperToken().putStringValue("new_hs", HandshakeSerializer.toJson(parsedResult));
                    ApiEngineHelper.dutyHelperToken().commitStringDutyValues();
                }
                synchronized (lock) {
                    handshakeReady = false;
                }

                return null;
            }
        } else {
            synchronized (lock) {
                handshakeReady = false;
            }
            return "";
        }
    }
}
