/*
 * Fetches a user profile in the background with an HTTP GET that sends a token in the query
 * string, then reports the outcome as a DoProfileDownloaded event. A 200 status marks success, and
 * the first line of the body is parsed with Gson into display name, email and avatar URL. Any
 * other status reads the error stream instead, and the status code plus the first error's detail
 * or title are kept. Exceptions are printed and swallowed, so the event still goes out with
 * whatever values were set before the failure.
 */
package aux;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.setting.PersonalOfficeDownloadProfile;
import ru.belrolia.reader4.data.setting.PersonalOfficeDownloadProfileError;
import ru.belrolia.reader4.data.setting.PersonalOfficeDownloadProfileErrors;
import ru.belrolia.reader4.data.setting.PersonalOfficeDownloadProfileResponse;
import ru.belrolia.reader4.event.settings.DoProfileDownloaded;
import ru.belrolia.reader4.util.network.WebUtil;

public class ProfileFetchTask extends ExecutorTask<Void, Void, Void> {
    /**
     * This value goes into the query string exactly as given; nothing here URL-encodes it.
     */
    public String token;
    public ProfileFetchTask(String token) {
        this.token = token;
    }

    @Override
    public Void doInBackground(Void... params) {
        String display_name = "";
        String avatar_url = "";
        String email = "";
        boolean result = false;
        StringBuilder url = new StringBuilder(300);
        // For example, a token of abc gives ?issuer=rian&token=abc, which is then appended to the
        // endpoint that FeedStore returns.
        url.append("?issuer=").append("rian").append("&token=").append(token);
        // This stays 0 unless the response was not 200 and carried at least one non-null error
        // entry.
        Integer code = 0;
        String error = "";

        try {
            URL address = new URL(FeedStore.getEndpoint(180) + url.toString());
            HttpURLConnection connection = (HttpURLConnection)address.openConnection();
            connection.setRequestMethod("GET");
            connection.setRequestProperty("User-Agent", WebUtil.getCheckedUserAgentValue(ApiEngineHelper.getUserAgentProvider().getUserAgent(ReaderApp.getInstance())));

            // Only status 200 counts as success; every other status takes the error-stream branch
            // below.
            if (connection.getResponseCode() == 200)
            {
                result = true;
            }
            else
            {
                result = false;
            }

            BufferedReader reader = null;
            try
            {
                if (result) {
                    reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    // Only the first line is read, so the JSON has to arrive on a single line.
                    String res = reader.readLine();

                    Gson gson = new GsonBuilder().create();
                    PersonalOfficeDownloadProfileResponse resp = gson.fromJson(res, PersonalOfficeDownloadProfileResponse.class);
                    PersonalOfficeDownloadProfile profile = resp.getProfile();
                    // A successful response with no profile still reports success, and the three
                    // strings stay empty.
                    if (profile != null) {
                        display_name = profile.getDisplayName();
                        email = profile.getEmail();
                        avatar_url = profile.getAvatarUrl();
                    }
                    reader.close();
                } else {
                    reader = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
                    String res = reader.readLine();
                    Gson gson = new GsonBuilder().create();
                    PersonalOfficeDownloadProfileErrors errors = gson.fromJson(res, PersonalOfficeDownloadProfileErrors.class);
                    if (errors.getErrors() != null && errors.getErrors().size() > 0) {
                        PersonalOfficeDownloadProfileError err = errors.getErrors().get(0);
                        if (err != null) {
                            // the response code is only reported along with a server error
                            code = connection.getResponseCode();
                            // Detail takes priority over title, and if both are empty the error
                            // stays empty. A null detail or title throws here and is caught below,
                            // after the code has already been set.
                            if (!err.getDetail().isEmpty()) {
                                error = err.getDetail();
                            } else if (!err.getTitle().isEmpty()) {
                                error = err.getTitle();
                            }
                        }
                    }
                    reader.close();
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
            finally
            {
                // The code closes the reader again here because parsing may have thrown before
                // either explicit close call ran.
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception ignored) {
                    }
                }
                connection.disconnect();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // This line is reached after either catch block. If parsing fails after a 200, the event
        // reports success with empty profile fields.
        new DoProfileDownloaded(result, display_name, email, avatar_url, code, error).post();
        return null;
    }
}
