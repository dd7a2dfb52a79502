/*
 * OkHttp interceptor that adds a User-Agent header to each outgoing request, using a value from
 * ApiEngineHelper checked by WebUtil and kept in a field.
 */
package aux;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.util.network.WebUtil;

public final class UserAgentInterceptor implements Interceptor {

    public String userAgent;

    public UserAgentInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request.Builder builder = chain.request().newBuilder();
        // the user agent is resolved once and cached for later requests
        if (userAgent == null || userAgent.length() == 0){
            userAgent = WebUtil.getCheckedUserAgentValue(
                    ApiEngineHelper.getInstance().getUserAgent(ReaderApp.getInstance()));
        }

        String agentValue = userAgent;
        // When the checked value is null, the request is sent unchanged, with no User-Agent added.
        if (agentValue != null) {
            builder.addHeader("User-Agent", agentValue);
        }
        Response response = chain.proceed(builder.build());
        return response;
    }
}
