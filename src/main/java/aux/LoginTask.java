/*
 * Sends a login form over HttpURLConnection in the background and turns the answer into a
 * DoLoginSent event. The email constructor URL-encodes both fields into the form and takes the
 * address from the handshake's sources under ApiConstants.lock. The three-argument constructor
 * takes a ready address and form and marks social logins. doInBackground posts the form and reads
 * the reply, then stores a token on success or keeps the first error's code and title otherwise.
 */
package aux;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.hs.Sources;
import ru.belrolia.reader4.data.setting.PersonalOfficeLoginError;
import ru.belrolia.reader4.data.setting.PersonalOfficeLoginErrors;
import ru.belrolia.reader4.data.setting.PersonalOfficeLoginResponse;
import ru.belrolia.reader4.event.settings.DoLoginSent;
import ru.belrolia.reader4.util.network.WebUtil;

/**
 * Personal-office login by email and password: POSTs the form to the handshake's loginViaEmail address. A 200
 * answer's token is stored (SettingsStore.setLoginToken); any other answer's first error gives the code and message of
 * DoLoginSent, which is posted on every path. FacebookLoginTask and VkLoginTask send a social token the same way.
 */
public class LoginTask extends ExecutorTask<Void, Void, Void> {
    public final String url;
    public final String form;
    public final boolean social;

    public LoginTask(String email, String password) {
        // When no handshake is loaded the address is null, so doInBackground fails at its first
        // check and posts an unsuccessful event.
        this(sources() == null ? null : sources().getLoginViaEmail(), "email=" + encode(email) + "&password=" + encode(password), false);
    }

    public LoginTask(String url, String form, boolean social) {
        this.url = url;
        this.form = form;
        this.social = social;
    }

    public static Sources sources() {
        // The handshake is read under the same lock that other readers of ApiConstants.handshake
        // use.
        synchronized (ApiConstants.lock) {
            return ApiConstants.handshake == null ? null : ApiConstants.handshake.getSources();
        }
    }

    public static String encode(String value) {
        try {
            // A null value is sent as empty, and "a b@c" becomes "a+b%40c"; any encoding failure
            // also yields an empty string.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public Void doInBackground(Void... params) {
        boolean success = false;
        String code = "";
        String message = "";
        HttpURLConnection connection = null;
        try {
            // Throwing here sends a missing address into the catch, so this text becomes the
            // event's message.
            if (TextUtils.isEmpty(url)) throw new IllegalStateException("no login address in the handshake");
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestProperty("User-Agent", WebUtil.getCheckedUserAgentValue(ApiEngineHelper.getInstance().getUserAgent(ReaderApp.getInstance())));
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            // Only 200 counts as success; any other code, including other 2xx codes, is read from
            // the error stream.
            success = connection.getResponseCode() == 200;
            InputStream stream = success ? connection.getInputStream() : connection.getErrorStream();
            String body = null;
            if (stream != null) {
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
                    // Only the first line of the body is parsed.
                    body = reader.readLine();
                }
            }
            if (success) {
                PersonalOfficeLoginResponse response = new Gson().fromJson(body, PersonalOfficeLoginResponse.class);
                // A 200 whose reply has no non-empty token still ends as a failure, with empty
                // code and message.
                success = response != null && !TextUtils.isEmpty(response.getToken());
                if (success) SettingsStore.setLoginToken(response.getToken());
            } else {
                // A null body, a null error list or an empty one leaves code and message empty.
                PersonalOfficeLoginErrors errors = body == null ? null : new Gson().fromJson(body, PersonalOfficeLoginErrors.class);
                if (errors != null && errors.getErrors() != null && !errors.getErrors().isEmpty()) {
                    PersonalOfficeLoginError error = errors.getErrors().get(0);
                    if (error.getCode() != null) code = error.getCode();
                    if (error.getTitle() != null) message = error.getTitle();
                }
            }
        } catch (Exception e) {
            // Network, HTTP and JSON exceptions all end here, and success keeps the value it held
            // when the exception was thrown.
            message = String.valueOf(e.getMessage());
        } finally {
            // The connection is released before the event is posted, whichever path was taken.
            if (connection != null) connection.disconnect();
        }
        // The event is posted after success, an HTTP error or an exception alike, so listeners
        // always hear back.
        new DoLoginSent(success, social, code, message).post();
        return null;
    }
}
